/*
 * Login screen that collects an account name and password, requires a selected company, and hands
 * the credentials plus the device's IMEI and IMSI to LoginPresent. When Account holds no company
 * name, the company picker opens at once under request code 100, and its result refreshes the
 * company label and logo. Both text fields feed setCommitBackgrand, which switches the submit
 * button between active and inactive styles. On API 23 and above, login first needs
 * READ_PHONE_STATE; the permission callback retries login or calls
 * SystemUtil.getAppDetailSettingIntent. The presenter reports back through loginLoading,
 * loginSuccees and loginError.
 */
package com.sybevik.pm.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.utils.SystemUtil;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.jpush.utils.TagAliasOperatorHelper;

public class LoginActivity extends BaseActivity<LoginPresent> implements LoginView {

	@BindView(R.id.edit_name)
	EditText edit_name;
	@BindView(R.id.edit_password)
	EditText edit_password;
	@BindView(R.id.tx_company)
	TextView tx_company;
	@BindView(R.id.iv_companlogo)
	ImageView iv_companlogo;
	@BindView(R.id.btn_submit)
	TextView btn_submit;

	public static void show(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	@Override
	public LoginPresent initPresenter() {
		// The presenter gets this activity as its LoginView, so its callbacks land in the methods
		// below.
		return new LoginPresentImp(this);
	}

	@Override
	protected int getContentLayoutId() {
		// Runs before the layout id is returned.
		TranslucentUtils.setTranslucentStatus(this);
		return R.layout.activity_login2;

	}

	@Override
	protected int initRansulcent() {
		return -100;
	}

	@Override
	protected boolean isLoginActivity() {
		return true;
	}

	@Override
	public void loginSuccees() {
		// MainActivity opens, and this screen finishes, only when the success prompt runs its
		// callback.
		showSuccess(() -> {
			MainActivity.show(this, false);
			finish();
		}, "登录成功");
	}

	@Override
	public void loginLoading() {
		showLoadingDialog("正在登录");
	}

	@Override
	public void loginError(String msg) {
		showErrorDialog(1, msg);
	}

	@Override
	@OnClick(R.id.btn_submit)
	public void login() {
		// Without the grant the method returns early; onRequestPermissionsResult calls login again
		// once request 1001 is granted.
		if (Build.VERSION.SDK_INT >= 23) {
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
				return;
			}
		}
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Both identifiers are read from TelephonyManager and passed unchanged to the presenter.
		String imsi = tm.getSubscriberId();
		String imei=tm.getDeviceId();
		// The presenter is called whatever the fields hold; the styling set in setCommitBackgrand
		// does not disable the button.
		presenter.Login(edit_name.getText().toString(), edit_password.getText()
				.toString(),imei,imsi, this);
	}

	@OnClick(R.id.forget_password)
	void forgetPassword() {
		ForgetPasswordActivity.show(this, edit_name.getText().toString());
	}

	@OnClick(R.id.tx_company)
	void choeseCompany() {
		ChoeseCompanyActivity.showForResult(this, 100);
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// With no stored company the picker opens immediately; request code 100 matches the check
		// in onActivityResult.
		if (TextUtils.isEmpty(Account.companyName)) {
			tx_company.setText("请选择公司");
			ChoeseCompanyActivity.showForResult(this, 100);
		} else {
			tx_company.setText(Account.companyName);
			GlideApp.with(this).load("http://203.0.113.10:8186/fsp/" + Account.companyLogo).error(R.mipmap.login_logo).into(iv_companlogo);
		}
		edit_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setCommitBackgrand(s.toString(), edit_password.getText().toString());
			}
		});

		edit_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setCommitBackgrand(edit_name.getText().toString(), s.toString());
			}
		});

		// Applies the starting style. When initData later fills the fields, those edits also go
		// through the watchers.
		setCommitBackgrand(edit_name.getText().toString(), edit_password.getText().toString());
	}

	void setCommitBackgrand(String name, String password) {
		// The active style applies only when name, password and Account.companyName are all
		// non-empty. For example, name "a" with an empty password gives the grey inactive style.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(Account
				.companyName)) {
			btn_submit.setBackgroundResource(R.drawable.login_commit2_button);
			btn_submit.setTextColor(Color.parseColor("#ffffff"));
		} else {
			btn_submit.setBackgroundResource(R.drawable.login_commit1_button);
			btn_submit.setTextColor(Color.parseColor("#b1c3d0"));
		}
	}

	@Override
	protected void initData() {
		super.initData();
		if (!TextUtils.isEmpty(Account.loginPassword)) {
		    edit_password.setText(Account.loginPassword);
		}
		if (!TextUtils.isEmpty(Account.loginName)) {
		    edit_name.setText(Account.loginName);
		}
		// Runs on each data load of the login screen, using the application instance.
		TagAliasOperatorHelper.deleteUserAlias(MyApplication.getInstance());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array, as when the request is interrupted, does nothing.
		if (requestCode == 1001 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				login();
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				SystemUtil.getAppDetailSettingIntent(this);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// Reads Account.companyName, not the "company" extra in data. The picker is opened
			// without the isNeedSave flag, so it calls Account.saveCompanyInfo before returning.
			if (TextUtils.isEmpty(Account.companyName)) {
				tx_company.setText("请选择公司");
			} else {
				tx_company.setText(Account.companyName);
				GlideApp.with(this).load("http://203.0.113.10:8186/fsp/" + Account.companyLogo).error(R.mipmap.login_logo).into(iv_companlogo);

			}
		}
	}
}
