/*
 * Gives every screen one shared startup and teardown sequence plus timed feedback dialogs.
 * onCreate runs a fixed chain of overridable hooks (argument check, layout, pre-widget step, view
 * binding, presenter, data), then registers the activity with the app-wide manager and, unless
 * isLoginActivity is true, with the messaging client's event bus; onDestroy undoes these steps.
 * Error, tip and success dialogs stay in tipDialogs until a 1200 ms handler closes them, so
 * onDestroy can dismiss any still open. Login-state events go through loginoutToLogin, whose
 * dialog button clears the session and opens the login screen.
 */
package com.sybevik.pm.baseImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import boby.com.common.ActivityManager;
import boby.com.common.dialog.TipDialog;
import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.mvpbase.BaseView;
import boby.com.common.utils.L;
import boby.com.common.utils.TranslucentUtils;

import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.login.LoginActivity;
import com.sybevik.pm.dialog.LoginOutDialog;
import com.sybevik.pm.jpush.utils.JpushMessageLoginUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 对Activity的一些相同操作的基类
 *
 * @param <P> Presenter类型
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Holds this activity itself; showErrorDialog checks it is a non-finishing Activity before
     * showing or running callbacks.
     */
    public Context context;
    protected P presenter;
    /**
     * Built on the first showLoadingDialog call and reused afterwards, so at most one loading
     * dialog exists per activity.
     */
    private TipDialog loadDialog;
    /**
     * Each timer removes its own entry, so whatever remains here when onDestroy runs is still
     * waiting to be closed.
     */
    private final List<TipDialog> tipDialogs = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        initWidows();
        // When initArgs returns false the activity finishes with no layout, presenter, manager
        // entry or event registration.
        if (initArgs(getIntent().getExtras())) {
            setContentView(getContentLayoutId());
            initBefore();
            initWidget();
            // Created after views are bound and before initData, so initData can already call the
            // presenter.
            presenter = initPresenter();
            initData();
            ActivityManager.getAppInstance().addActivity(this);
            setRranslucent();
            //不是登录界面的时候注册事件监听
            if (!isLoginActivity()) {
                // Lets the messaging client deliver LoginStateChangeEvent to onEvent; onDestroy
                // unregisters under the same isLoginActivity test.
                JMessageClient.registerEventReceiver(this);
            }
        } else {
            finish();
        }


    }

    /**
     * Subclasses return true to skip event registration and ignore login-state events.
     */
    protected boolean isLoginActivity() {
        return false;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getAppInstance().removeActivity(this);
        dismissLoadingDialog();
        // Closes dialogs whose 1200 ms timer has not fired; after the clear, pending timers find
        // nothing to remove and skip their dismiss.
        for (TipDialog tipDialog : tipDialogs) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        tipDialogs.clear();
        unDisposable();
        if (presenter != null) {
            presenter.detach();
            // Nulled after detach so later lifecycle code sees no presenter.
            presenter = null;
        }
        if (!isLoginActivity()) {
            JMessageClient.unRegisterEventReceiver(this);
        }
        super.onDestroy();
    }

    protected void initWidows() {

    }

    /**
     * 初始化跳转时携带过来来的数据
     *
     * @param bundle 跳转携带的数据
     * @return 返回false时关闭当前界面
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    /**
     * 继承重载获取当前需要加载的布局
     *
     * @return 布局的id
     */
    protected abstract int getContentLayoutId();

    /**
     * 在initWidget 前执行
     */
    protected void initBefore() {

    }

    /**
     * 初始化相关控件
     */
    protected void initWidget() {
        ButterKnife.bind(this);
    }

    public abstract P initPresenter();

    protected void setRranslucent() {
        int color = initRansulcent();
        // -100 is the value a subclass returns from initRansulcent to leave the status bar
        // untouched; the default returns colorPrimary.
        if (color == -100) {
            return;
        }
        TranslucentUtils.setTranslucentColor(this, color);

    }

    protected int initRansulcent() {
        return getResources().getColor(R.color.colorPrimary);
    }

    protected void initData() {
    }


    @Override
    public void onBackPressed() {
        // Each BaseFragment is asked in turn; the first that returns true consumes the press and
        // the activity stays open.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
        // finish runs after the default back handling as well.
        finish();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog(String loadMessage) {
        // The first call builds the dialog with icon type 1; later calls only swap the message on
        // the existing one.
        if (loadDialog == null) {
            loadDialog = new TipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord(loadMessage)
                    .create();
        } else {
            loadDialog.setMessage(loadMessage);
        }

        loadDialog.show();
    }


    @Override
    public void showErrorDialog(int errorCode, String message) {
        showErrorDialog(errorCode, null, message);
    }


    public void showErrorDialog(int errorCode, final Action action, String message) {
        dismissLoadingDialog();
        // Codes -99 and -98 go to the logout dialog instead, and no timed dialog or action
        // follows.
        if (errorCode == -99 || errorCode == -98) {
            LoginOutDialog.showLoginOut(this, message);
            return;
        }
        try {
            final TipDialog failDia = new TipDialog.Builder(this).setTipWord(message).setIconType(3).create();
            // While the activity is finishing the dialog is built but neither shown nor tracked,
            // though the timer below is still posted.
            if (context != null) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        failDia.show();
                        tipDialogs.add(failDia);
                    }
                }
            }
            // After 1200 ms the dialog is dismissed only if still tracked and showing, and the
            // action runs only if the activity is not finishing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipDialogs.remove(failDia) && failDia.isShowing()) {
                        failDia.dismiss();
                    }
                    if (context != null) {
                        if (context instanceof Activity) {
                            if (!((Activity) context).isFinishing()) {
                                if (action != null) {
                                    action.call();
                                }
                            }
                        }
                    }

                }
            }, 1200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showTipDialog(String message) {
        dismissLoadingDialog();
        // Same timed pattern as the error dialog with icon type 4, but shown without the finishing
        // check and with no callback.
        final TipDialog failDia = new TipDialog.Builder(this).setTipWord(message).setIconType(4).create();
        failDia.show();
        tipDialogs.add(failDia);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialogs.remove(failDia)) {
                    failDia.dismiss();
                }
            }
        }, 1200);
    }


    @Override
    public void showSuccess(final Action action, String message) {
        dismissLoadingDialog();
        final TipDialog succeed = new TipDialog.Builder(this).setTipWord(message).setIconType(2).create();
        succeed.show();
        tipDialogs.add(succeed);
        // The action runs after 1200 ms whether or not the dialog was still tracked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialogs.remove(succeed)) {
                    succeed.dismiss();
                }
                if (action != null) {
                    action.call();
                }
            }
        }, 1200);

    }


    @Override
    public void showSuccess(String message) {
        showSuccess(null, message);
    }


    /**
     * 监听登陆状态改变事件（如重新登录、被踢下线、用户被删除）
     *
     * @param event 登陆状态改变事件
     */
    public void onEvent(LoginStateChangeEvent event) {
        if (isLoginActivity()) {
            return;
        }
        final LoginStateChangeEvent.Reason reason = event.getReason();
        event.getMyInfo();
        String thisError = "";
        // Reasons not listed leave thisError empty, yet the logout flow still runs; e.g.
        // user_logout yields the other-device message.
        switch (reason) {
            case user_password_change:
                thisError = "密码被修改，请重新登录";
                break;
            case user_logout:
                thisError = "你的账号在另一台设备登录，即将退出";
                break;
            case user_deleted:
                thisError = "用户登录异常，即将退出";
                break;
        }
        loginoutToLogin(thisError);
    }

    public void loginoutToLogin(final String thisError) {
        L.e("设备监听" + thisError);
        // runOnUiThread puts the dialog code on the main thread whichever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final LoginOutDialog loginOutDialog = new LoginOutDialog(BaseActivity.this);
                // create is called ahead of show only on API level 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    loginOutDialog.create();
                }
                loginOutDialog.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order on click: sign out of messaging, clear the account, open login,
                        // finish this screen, then close the dialog.
                        JpushMessageLoginUtil.logOut_JpushIM();
                        Account.loginOut();
                        LoginActivity.show(context);
                        finish();
                        loginOutDialog.dismiss();
                    }
                });
                loginOutDialog.show(thisError);

            }
        });

    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
        // replaces it after unDisposable.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }


    /**
     * The container stays disposed; the next addDisposable call creates a new one.
     */
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

}
