/*
 * Abstract presenter for the login screen, bound to a LoginView. Subclasses implement Login, which
 * takes credentials, device identifiers and a Context.
 */
package com.sybevik.pm.activity.login;

import android.content.Context;

import com.sybevik.pm.baseImpl.BasePresenterImpl;

public abstract class LoginPresent extends BasePresenterImpl<LoginView> {


    abstract void Login(String logName, String password, String imei, String imsi,Context context);

    public LoginPresent(LoginView mView) {
        super(mView);
    }

}
