/*
 * Password-reset screen that fills the account field from the "loginName" extra and runs a
 * 60-second countdown on the get-code view. A tap starts the timer only when the account field has
 * text; otherwise a tip dialog is shown. While the timer runs, each tick disables the view and
 * shows the seconds left, and finishing restores its text and makes it clickable again. The timer
 * is cancelled in onDestroy so its callbacks stop touching the views.
 */
package com.sybevik.pm.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;

public class ForgetPasswordActivity extends ToolbarActivity {

	@BindView(R.id.tv_getcode)
	TextView tv_getcode;
	@BindView(R.id.edit_name)
	EditText edit_name;
	@BindView(R.id.edit_check_code)
	EditText edit_check_code;
	@BindView(R.id.edit_password)
	EditText edit_password;
	/**
	 * 60 000 ms in total, with a tick every 1 000 ms.
	 */
	private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60*1000, 1000);


	public static void show(Context context, String logName) {
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		intent.putExtra("loginName", logName);
		context.startActivity(intent);
	}


	@Override
	protected int initRansulcent() {
		return Color.parseColor("#5b5c5c");
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// A null extra leaves the field empty.
		edit_name.setText(getIntent().getStringExtra("loginName"));
	}

	@OnClick(R.id.tv_getcode)
	void getCode() {
		if(!TextUtils.isEmpty(edit_name.getText())) {
			// Taps during the countdown are blocked because onTick turns clickable off.
			myCountDownTimer.start();
		} else {
			showTipDialog("请先填写账号");
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_forget_password;
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	@Override
	protected void onDestroy() {
		myCountDownTimer.cancel();
		super.onDestroy();
	}

	private class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_getcode.setText("重新获取验证码");
			tv_getcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_getcode.setClickable(false);//设置不可点击
			// Integer division drops the fraction, so 59 400 ms remaining shows 59.
			tv_getcode.setText(millisUntilFinished / 1000 + "秒后重发");//设置倒计时时间
		}
	}
}
