/*
 * Collects a manager change request: the person before and after the change, picked through two
 * user dialogs, whether tasks and members transfer, a text note and photos held by
 * TakePhotoHelper. Commit checks both people are chosen, shows a loading dialog and, if photos
 * were added, uploads them first; the insert request is sent only after a successful upload or
 * when there are none. A successful reply shows a success message whose action closes the screen.
 */
package com.sybevik.pm.activity.managerChange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.uploadfile.UpLoadImageUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseUserDialog;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.User;
import com.sybevik.pm.net.Api;

public class ManagerChangeAddActivity extends ToolbarActivity {

	@BindView(R.id.ra_transferTask)
	RadioGroup ra_transferTask;
	@BindView(R.id.ra_transferMember)
	RadioGroup ra_transferMember;
	@BindView(R.id.member_true)
	RadioButton member_true;
	@BindView(R.id.member_false)
	RadioButton member_false;
	@BindView(R.id.task_false)
	RadioButton task_false;
	@BindView(R.id.task_true)
	RadioButton task_true;
	@BindView(R.id.tx_managerName)
	TextView tx_managerName;
	@BindView(R.id.tx_managerRole)
	TextView tx_managerRole;
	@BindView(R.id.tx_newManagerName)
	TextView tx_newManagerName;
	@BindView(R.id.tx_newManagerRole)
	TextView tx_newManagerRole;
	@BindView(R.id.ed_content)
	EditText ed_content;
	@BindView(R.id.re_photo)
	RecyclerView re_photo;
	/**
	 * These defaults apply until the user changes the matching radio group.
	 */
	private boolean transferTask = true;
	private boolean transferMember = false;
	private ChoeseUserDialog choeseUserDialog1;
	private ChoeseUserDialog choeseUserDialog2;
	/**
	 * user1 is the person before the change and user2 the person after; each is set only by its
	 * dialog, and commit refuses to continue while either is null.
	 */
	private User user1;
	private User user2;
	/**
	 * Owns the photo list shown in re_photo; activity results and saved state are passed on to it.
	 */
	private TakePhotoHelper takePhotoHelper;


	public static void show(Context context) {
		context.startActivity(new Intent(context, ManagerChangeAddActivity.class));
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_manager_change_add;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		takePhotoHelper = new TakePhotoHelper(this,re_photo,6);
		// Picking a user stores it and shows its real name and role.
		choeseUserDialog1 = new ChoeseUserDialog(this,"选择变更前人员", new ChoeseUserDialog.CallBack() {
			@Override
			public void choeseScAsset(User user) {
				ManagerChangeAddActivity.this.user1 = user;
				tx_managerName.setText(user.getRealName());
				tx_managerRole.setText(user.getRoleName());
			}
		});
		choeseUserDialog2 = new ChoeseUserDialog(this,"选择变更后人员", new ChoeseUserDialog.CallBack() {
			@Override
			public void choeseScAsset(User user) {
				ManagerChangeAddActivity.this.user2 = user;
				tx_newManagerName.setText(user.getRealName());
				tx_newManagerRole.setText(user.getRoleName());
			}
		});

		ra_transferMember.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
				// Ids other than the two buttons leave the flag unchanged.
				switch (i){
					case R.id.member_true:
						transferMember = true;
						break;
					case R.id.member_false:
						transferMember = false;
						break;
				}
			}
		});

		ra_transferTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
				switch (i){
					case R.id.task_true:
						transferTask = true;
						break;
					case R.id.task_false:
						transferTask = false;
						break;
				}
			}

		});

	}

	/**
	 * The icon and the row open the same dialog.
	 */
	@OnClick(R.id.ig_befor)
	void beforUserChoese2(){
		beforUserChoese1();
	}
	@OnClick(R.id.la_befor)
	void beforUserChoese1(){
		choeseUserDialog1.show();
	}
	@OnClick(R.id.ig_after)
	void afterUserChoese2(){
		afterUserChoese1();
	}
	@OnClick(R.id.la_after)
	void afterUserChoese1(){
		choeseUserDialog2.show();
	}


	@OnClick(R.id.commit)
	void commit(){
		if(user1 == null || user2 ==null){
			showErrorDialog(0,"请先选择变更人员");
			return;
		}
		// The photo string is read before uploading and the same value is sent with the request;
		// an empty string means there is nothing to upload.
		String photos = takePhotoHelper.getImageListString2();
		showLoadingDialog("");
		if(TextUtils.isEmpty(photos)) {
			submitData(photos);
		}else {
			// Uploads go under the "Shift" tag; on failure the error is shown and the loading
			// dialog closed, and progress indexes are ignored.
			UpLoadImageUtil.upFileTimeSign("Shift", takePhotoHelper.getImageList2(), new UpLoadImageUtil.CallBack() {
				@Override
				public void finish(boolean isSuccess) {
					if (isSuccess) {
						submitData(photos);
					} else {
						showErrorDialog(1, "上传图片失败");
						dismissLoadingDialog();
					}
				}

				@Override
				public void updataIndex(int index) {

				}
			});
		}
	}

	void submitData(String photos){
		// Sends operation "Insert" with a null second argument, the two user ids, the note text,
		// the photo string and both transfer flags.
		addDisposable(Api.managerChangeInsert("Insert",null
				,user1.getId(),user2.getId(),ed_content.getText().toString(),photos,transferMember, transferTask)
				.subscribe(result -> {
					// Code 0 shows the success message and finishes the activity from its action;
					// other codes show the server's code and message.
					if (result.getCode()==0) {
						showSuccess(new Action() {
							@Override
							public void call() {
								ManagerChangeAddActivity.this.finish();
							}
						},"提交成功");
					}else{
						showErrorDialog(result.getCode(), result.getMessage());
					}
				}, e->{
					showErrorDialog(1,"提交失败");
				}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are not passed to the helper.
		if(resultCode == RESULT_OK) {
			takePhotoHelper.addPhoto(requestCode, null, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Helper state is written before the framework saves and read back after the framework
		// restores.
		takePhotoHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		takePhotoHelper.onRestoreInstanceState(savedInstanceState);
	}
}
