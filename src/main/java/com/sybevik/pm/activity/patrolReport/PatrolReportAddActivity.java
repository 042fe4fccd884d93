/*
 * Screen for writing a report on one patrol task. It gets the task from its launch Intent and
 * shows the task's counts, names and date range. It loads the task's patrol items from the server
 * into a list sorted by status, and lets the user write a note and attach up to six photos.
 * initWidget wires the views and calls getData last; getData fills the shared patrolItemList that
 * the adapter renders. Commit checks the note, uploads any photos through UpLoadImageUtil, and
 * only then calls CommitData, which closes the screen on success.
 */
package com.sybevik.pm.activity.patrolReport;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.StringUtil;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.patrol.PatrolHistoryCheckActivity;
import com.sybevik.pm.adapter.PatrolReportAdapter;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.PatrolItem;
import com.sybevik.pm.model.bean.ScPatrolTask;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Has no presenter (initPresenter returns null); all server calls go straight through Api.
 */
public class PatrolReportAddActivity extends BaseActivity {
	


	@BindView(R.id.recyler_patrol_item)
	RecyclerView recyler_patrol_item;
	@BindView(R.id.re_photo)
	RecyclerView re_photo;

	@BindView(R.id.tx_project)
	TextView tx_project;

	@BindView(R.id.tx_name)
	TextView tx_name;

	@BindView(R.id.tx_user)
	TextView tx_user;

	@BindView(R.id.tx_time)
	TextView tx_time;

	@BindView(R.id.tx_point)
	TextView tx_point;
	
	@BindView(R.id.tx_point_error)
	TextView tx_point_error;
	
	@BindView(R.id.tx_point_report)
	TextView tx_point_report;
	
	
	@BindView(R.id.ed_content)
	EditText ed_content;
	
	
	@BindView(R.id.ig_toolbar)
	ImageView ig_toolbar;

	@BindView(R.id.nestedScrollView)
	NestedScrollView nestedScrollView;
	
	@BindView(R.id.la_ig)
	FrameLayout la_ig;
	
	@BindView(R.id.mToolbar)
	FrameLayout mToolbar;

	@BindView(R.id.ig_project)
	ImageView ig_project;
	/**
	 * Renders patrolItemList itself, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	private PatrolReportAdapter patrolReportAdapter;
	/**
	 * Filled only by getData and reordered in place by sort. The click listener indexes it by
	 * adapter position, so it must stay the same list object the adapter was built with.
	 */
	private List<PatrolItem> patrolItemList;
	/**
	 * Holds the attached photos, with a limit of 6 set in initWidget. The save and restore
	 * overrides keep its state across recreation.
	 */
	private TakePhotoHelper takePhotoHelper;


	/**
	 * Read from the launch Intent in initWidget. Every later method dereferences it, so the screen
	 * must be started through show.
	 */
	private ScPatrolTask scPatrolTask;
	/**
	 * Scroll offset in pixels at which the toolbar turns solid; computed in initWidget from 192dp
	 * minus the status bar height.
	 */
	private int height = 0;
	
	/**
	 * Passes the task as a Serializable extra under "scPatrolTask", the same key initWidget reads
	 * back.
	 */
	public static void show(Context content,ScPatrolTask scPatrolTask) {
		Intent intent=new Intent(content,PatrolReportAddActivity.class);
		intent.putExtra("scPatrolTask",scPatrolTask);
		content.startActivity(intent);
	}



	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_patrol_report_add;
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}
	
	
	@Override
	protected int initRansulcent() {
		TranslucentUtils.setTranslucentStatus(this);
		return -100;
	}

	
	/**
	 * Reads the bound view fields, so it must run after binding. The item load starts last, so the
	 * adapter and listeners exist before results arrive.
	 */
	@Override
	protected void initWidget() {
		super.initWidget();
		// Looks up the platform status bar height. Its pixel size offsets the project image
		// margin, the header height, the toolbar padding and the scroll threshold.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		RelativeLayout.LayoutParams relativeLayoutParams=(RelativeLayout.LayoutParams)ig_project.getLayoutParams();
		relativeLayoutParams.setMargins(100,getResources().getDimensionPixelSize(resourceId)+150,0,0);
		ig_project.setLayoutParams(relativeLayoutParams);

		
		scPatrolTask = (ScPatrolTask) getIntent().getSerializableExtra("scPatrolTask");
		takePhotoHelper = new TakePhotoHelper(this, re_photo, 6);
		patrolItemList = new ArrayList<>();
		patrolReportAdapter = new PatrolReportAdapter(patrolItemList);
		recyler_patrol_item.setAdapter(patrolReportAdapter);
		recyler_patrol_item.setLayoutManager(new LinearLayoutManager(this));
		recyler_patrol_item.setNestedScrollingEnabled(false);

		patrolReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position maps straight into patrolItemList because the adapter renders that
				// list in the same order, including after sort.
				PatrolItem model = patrolItemList.get(position);
				PatrolHistoryCheckActivity.show(PatrolReportAddActivity.this, model.getId(), model.getPatrolItemId(),
						model.getProjectName(), model.getLocation(), model.getManagerName(),
						model.getPatrolItemName(),
						DateUtil.ts2str(model.getAddDateTime(), "yyyy-MM-dd HH:mm"));
			}
		});
		tx_point.setText( String.valueOf(scPatrolTask.getAllCount()));
		tx_point_error.setText( String.valueOf(scPatrolTask.getFailCount()));
		tx_point_report.setText( String.valueOf(scPatrolTask.getRepairCount()));
		
		tx_project.setText(scPatrolTask.getProjectName());
		tx_name.setText(scPatrolTask.getTitle());
		tx_user.setText(scPatrolTask.getManagerName());
		
		// Shows the task period as the start and end days in yyyy-MM-dd form, joined by "~".
		String time = DateUtil.ts2str(scPatrolTask.getBeginTime(), "yyyy-MM-dd") + "~"
				+ DateUtil.ts2str(scPatrolTask.getEndTime(), "yyyy-MM-dd");
		tx_time.setText(time);
		
		// Sets the header holder to 48dp plus the status bar height. The same params object is
		// then given to mToolbar, so both get that height.
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) la_ig.getLayoutParams();
		frameLayoutParams.height = ScreenSizeUtils.dip2px(this, 48) + statusBarHeight;
		la_ig.setLayoutParams(frameLayoutParams);

		// Example: at density 3.0 with a 72px status bar, 192dp is 576px and height is 504. At
		// scrollY 300 the toolbar stays transparent and the header image moves up 300px; at 504 or
		// more the toolbar turns solid.
		height = ScreenSizeUtils.dip2px(this, 192)-statusBarHeight;
		mToolbar.setPadding(0, statusBarHeight, 0, 0);//toolbar只在标题栏和状态栏显示
		mToolbar.setLayoutParams(frameLayoutParams);

		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				if (scrollY < height) {
					mToolbar.setBackgroundColor(Color.TRANSPARENT);
					viewMove(scrollY);
				} else {
					mToolbar.setBackgroundColor(Color.parseColor("#2996d7"));
				}
			}
		});

		getData();

	}

	/**
	 * Appends to patrolItemList rather than replacing it; initWidget calls it once. A success with
	 * null data still sorts and refreshes, leaving the list empty. A non-zero code shows an error
	 * dialog and a toast. Either a non-zero code or a request error sets the error layout as the
	 * adapter's empty view.
	 */
	void getData() {
		Api.getPitemByTaskId(scPatrolTask.getId()).subscribe(result -> {
			if (result.getCode() == 0) {
				if (result.getData() != null) {
					patrolItemList.addAll(result.getData());
				}
				sort();
				patrolReportAdapter.notifyDataSetChanged();


				
			} else {
				showErrorDialog(result.getCode(), result.getMessage());
				MyApplication.showToast(result.getMessage());
				patrolReportAdapter.setEmptyView(R.layout.view_error);
			}
		},e->{
			ThrowableExtension.printStackTrace(e);
			patrolReportAdapter.setEmptyView(R.layout.view_error);
		});
	}

	/**
	 * A zero-duration animator applies translationY of -scrollY at once, so the header image
	 * tracks the scroll exactly.
	 */
	void viewMove(int scrollY){
		ObjectAnimator animator = ObjectAnimator.ofFloat(ig_toolbar,"translationY", -scrollY );
		animator.setDuration(0);
		animator.start();
	}
	
	
	/**
	 * Sorts in place by status, highest first, because the comparator returns item1 minus item0.
	 * Example: statuses 0, 2, 1 become 2, 1, 0. Items with equal status keep their order, since
	 * Collections.sort is stable.
	 */
	void sort(){
		if (patrolItemList.size()>0) {
			Collections.sort(patrolItemList, new Comparator<PatrolItem>() {
				@Override
				public int compare(PatrolItem item0, PatrolItem item1) {
					int flag = item1.getStatus()-item0.getStatus(); 
					return flag;
				}
			});
		}
	}
	
	/**
	 * A blank note only shows a tip and sends nothing. With no photos, the empty picture string
	 * goes straight to CommitData. Otherwise the photos are uploaded first, and the string is
	 * rebuilt by getImageListString2 before committing. The loading dialog is dismissed here only
	 * when the upload fails.
	 */
	@OnClick(R.id.commit) void Commit() {
		String content=ed_content.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showTipDialog("请先输入报告内容！");
		}else {
			
			String picturelist = takePhotoHelper.getImageListString();
			showLoadingDialog("");

			if (TextUtils.isEmpty(picturelist)) {
				CommitData(scPatrolTask.getId(),content,picturelist);
			} else {
				UpLoadImageUtil.upFileTimeSign("patrolTask", takePhotoHelper.getImageList2(), new UpLoadImageUtil.CallBack() {
					@Override
					public void finish(boolean b) {
						if (b) {
							// Runs in the upload callback. It uses the note captured when the
							// button was pressed, not the current text.
							CommitData(scPatrolTask.getId(),content,TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(picturelist)));
						} else {
							showErrorDialog(1, "上传图片失败");
							dismissLoadingDialog();
						}
					}

					@Override
					public void updataIndex(int i) {

					}
				});
			}
			
			
		}
	}

	@OnClick(R.id.ig_back) void back(){
		finish();
	}

	/**
	 * Sends the report with the action "Report". A zero code shows a success message whose action
	 * finishes the screen. A non-zero code or a request error shows an error dialog and leaves the
	 * screen open.
	 */
	void CommitData( Integer id, String reportNote, String picture){
		Api.operatePatrolTaskReport("Report",id, reportNote, picture).
				subscribe(new Consumer<Result>() {
					@Override
					public void accept(Result result) throws Exception {
						if(result.getCode()==0) {
							showSuccess(new Action() {
								@Override
								public void call() {
									finish();
								}
							},"提交成功");
						}else {
							showErrorDialog(result.getCode(),result.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						showErrorDialog(0,"提交任务失败");
					}
				});

	}



	/**
	 * Cancelled or failed results are dropped. Successful ones go to the photo helper with their
	 * request code, so it can add the photo to re_photo.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) return;
		takePhotoHelper.addPhoto(requestCode, "", data);

	}

	/**
	 * The helper writes its state before super saves the view hierarchy.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		takePhotoHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The helper restores after super, so its photo list can be rebuilt once the views are
	 * restored.
	 */
	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		takePhotoHelper.onRestoreInstanceState(savedInstanceState);
	}
}
