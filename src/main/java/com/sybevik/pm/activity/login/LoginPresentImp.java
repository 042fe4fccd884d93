/*
 * Checks that a company, account name and password are present, then sends the login request with
 * device details and reports each outcome through LoginView callbacks. On a successful reply it
 * points the DBFlow database at a file named after the account name plus the returned user id,
 * closing the previous one first when the account differs. Only after that switch does it store
 * the credentials and user in Account, set the push alias and log into the message service, so
 * later database use sees the new account's file. Any non-zero result code or thrown error ends in
 * loginError with a message.
 */
package com.sybevik.pm.activity.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import boby.com.common.retrofit.ExceptionHelper;
import boby.com.common.utils.SystemUtil;

import com.sybevik.pm.Account;
import com.sybevik.pm.AppDatabase;
import com.sybevik.pm.MyApplication;
import com.sybevik.pm.jpush.utils.JpushMessageLoginUtil;
import com.sybevik.pm.jpush.utils.TagAliasOperatorHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.User;
import com.sybevik.pm.net.Api;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.functions.Consumer;

public class LoginPresentImp extends LoginPresent {
    public LoginPresentImp(LoginView view) {
        super(view);
    }

    @Override
    void Login(String name, String password, String ofuid, String ofpwd, Context  context) {
        // Checks run in this order and stop at the first failure; the company comes first because
        // its id is part of the request.
        if (TextUtils.isEmpty(Account.companyName)) {
            view.showTipDialog("请先选择公司");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            view.showTipDialog("账号不能为空");
            return;
        }
        // An empty password is reported through loginError, while the two checks above use a tip
        // dialog.
        if (TextUtils.isEmpty(password)) {
            view.loginError("密码不能为空");
            return;
        }
        // Loading is shown before the request; each path of the subscription below ends in
        // loginSuccees or loginError.
        view.loginLoading();
        addDisposable(Api.login(name, password, Account.companyId, ofuid, ofpwd, "android", SystemUtil.getLocalIpAddress(), SystemUtil.getSystemModel(), SystemUtil.getSystemVersion())
                .subscribe(new Consumer<Result<User>>() {
                    @Override
                    public void accept(Result<User> userResult) throws Exception {
                        // Code 0 means success; any other code passes the server's message to the
                        // view.
                        if (userResult.getCode()==0) {
                            User user = userResult.getData();
                            try {
                                // a different account was logged in before: drop its database
                                if(!(name+user.getId()).equals(Account.loginName+Account.userId)) {
                                    FlowManager.getDatabase(AppDatabase.class).close();
                                    FlowManager.close();
                                    FlowManager.reset();
                                    FlowManager.destroy();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Each account name plus user id gets its own database name, so
                            // records of different accounts stay in separate files.
                            FlowManager.init(FlowConfig.builder(context)
                                    .addDatabaseConfig(DatabaseConfig.builder(AppDatabase.class)
                                            .databaseName(name+user.getId()).build())
                                    .build());
                            // Account is updated after the database switch, so the next login
                            // compares against this account.
                            Account.loginPassword = password;
                            Account.loginName = name;
                            Account.login(user);
                            TagAliasOperatorHelper.setUserAlias(MyApplication.getInstance());
                            // The message-service login uses the credentials returned in the user
                            // object, not the ofuid and ofpwd arguments.
                            JpushMessageLoginUtil.loginJpushIM(user.getOfUserName(),user.getOfPassword());
                            view.loginSuccees();

                        } else {
                            view.loginError(userResult.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network and parsing failures are turned into a display message by
                        // ExceptionHelper.
                        view.loginError(ExceptionHelper.handleException(throwable));
                    }
                }));
    }


}
