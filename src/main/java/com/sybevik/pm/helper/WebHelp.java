package com.sybevik.pm.helper;

import android.content.Context;

import com.sybevik.pm.Account;

public class WebHelp {

    public static String callWebservice(Context context ){
        String url = "/Adminlogin.aspx" + "?d=" + Account.companyId + "&n=" + Account.loginName + "&p=" +Account.loginPassword + "&u=";
        return url;

    }
}
