/*
 * Settings tab that shows the signed-in user's name, department, avatar and current project from
 * the static Account fields, with rows that open the about, password, permission and report
 * screens or sign out. initWidget sizes the status-bar spacer, finds the views and routes every
 * row click to onClick, and initData then fills the views from Account. setProjectName can be
 * called from outside to refresh the project line, and loginOut asks for confirmation before
 * clearing the session.
 */
package com.sybevik.pm.fragments.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;

import com.sybevik.pm.Account;
import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.login.LoginActivity;
import com.sybevik.pm.activity.reportmannager.ReportMannagerActivity;
import com.sybevik.pm.activity.setting.AboutActivity;
import com.sybevik.pm.activity.setting.ResetPasswordActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.dialog.LoginOutDialog;
import com.sybevik.pm.fragments.permissiom.PermissiomFragment;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.jpush.utils.JpushMessageLoginUtil;

/**
 * 设置：当前用户与项目，关于、修改密码、权限设置、报表管理、退出登录
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private View view_transbar;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_department;
    private TextView tv_project;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        view_transbar = root.findViewById(R.id.view_transbar);
        // The layout's height for the spacer is replaced at runtime with the value from
        // getTranslucentHeight.
        ViewGroup.LayoutParams layoutParams = view_transbar.getLayoutParams();
        layoutParams.height = TranslucentUtils.getTranslucentHeight(getContext());
        view_transbar.setLayoutParams(layoutParams);

        iv_head = root.findViewById(R.id.iv_setting_head);
        tv_name = root.findViewById(R.id.tv_setting_name);
        tv_department = root.findViewById(R.id.tv_setting_department);
        tv_project = root.findViewById(R.id.tv_setting_project);

        // All five rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        root.findViewById(R.id.la_setting_about).setOnClickListener(this);
        root.findViewById(R.id.la_setting_password).setOnClickListener(this);
        root.findViewById(R.id.la_setting_permission).setOnClickListener(this);
        root.findViewById(R.id.la_setting_report).setOnClickListener(this);
        root.findViewById(R.id.la_setting_loginout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_name.setText(Account.realName);
        tv_department.setText(Account.departmentName);
        // The avatar address is built from the company id and the photo name. circleCrop makes the
        // image round, and the default portrait covers both loading and failure.
        GlideApp.with(this).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + Account.photo)
                .circleCrop()
                .placeholder(R.mipmap.default_portrait)
                .error(R.mipmap.default_portrait)
                .into(iv_head);
        // By this point tv_project has been found, so the null check in setProjectName passes.
        setProjectName(Account.projectName);
    }

    /**
     * 显示当前项目名称（界面还没创建时不处理，创建时会读取 Account.projectName）
     */
    public void setProjectName(String projectName) {
        // tv_project is null until initWidget has run, so earlier calls do nothing.
        if (tv_project != null) {
            tv_project.setText(projectName);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.la_setting_about) {
            AboutActivity.show(getContext());
        } else if (id == R.id.la_setting_password) {
            ResetPasswordActivity.show(getContext());
        } else if (id == R.id.la_setting_permission) {
            PermissiomFragment.haveAll(getContext(), getChildFragmentManager(), new PermissiomFragment.PermissionLister() {
                @Override
                public void onPermisionLister(boolean isSuccess) {
                    // The toast appears only when every permission was granted.
                    if (isSuccess) {
                        MyApplication.showToast("已获取全部权限");
                    }
                }

                @Override
                public void onPermisionDialogDismissListener(boolean isDismiss) {

                }
            });
        } else if (id == R.id.la_setting_report) {
            ReportMannagerActivity.show(getContext());
        } else if (id == R.id.la_setting_loginout) {
            loginOut();
        }
    }

    /**
     * 退出登录：确认后退出极光IM、清除登录状态并回到登录界面
     */
    private void loginOut() {
        final LoginOutDialog loginOutDialog = new LoginOutDialog(getContext());
        // 退出确认可以用返回键取消
        loginOutDialog.setCancelable(true);
        // Touching outside the dialog also cancels it.
        loginOutDialog.setCanceledOnTouchOutside(true);
        loginOutDialog.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOutDialog.dismiss();
                // The IM logout runs first, then the account state is cleared and the login screen
                // is started. Finally the host activity is finished so this screen is not left
                // behind the login screen. getActivity can be null once the fragment is detached.
                JpushMessageLoginUtil.logOut_JpushIM();
                Account.loginOut();
                LoginActivity.show(getContext());
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        loginOutDialog.show("确定退出当前账号吗？");
    }
}
