/*
 * Screen callbacks for login: starting, loading, success and failure with a message.
 */
package com.sybevik.pm.activity.login;

import boby.com.common.mvpbase.BaseView;

public interface LoginView extends BaseView {

    void login();

    void loginSuccees();

    void loginError(String msg);

    void loginLoading();
}
