/*
 * Builds a relative admin-login path whose query holds the account's company id, encoded login
 * name, encoded password and an empty u.
 */
package com.sybevik.pm.helper;

import android.content.Context;
import android.net.Uri;

import com.sybevik.pm.Account;

public class WebHelp {

    public static String callWebservice(Context context ){
        String url = "/Adminlogin.aspx" + "?d=" + Account.companyId + "&n=" + Uri.encode(String.valueOf(Account.loginName)) + "&p=" +Uri.encode(String.valueOf(Account.loginPassword)) + "&u=";
        return url;

    }
}
