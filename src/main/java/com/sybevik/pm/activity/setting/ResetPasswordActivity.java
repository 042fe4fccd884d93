/*
 * Shows the reset-password layout inside the shared toolbar screen; it has no presenter, no bound
 * views and no logic of its own, and is opened through show(Context).
 */
package com.sybevik.pm.activity.setting;

import android.content.Context;
import android.content.Intent;

import boby.com.common.mvpbase.BasePresenter;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;

public class ResetPasswordActivity extends ToolbarActivity{

    public static void show(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
