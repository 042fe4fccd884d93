/*
 * Read-only screen for a patrol task that already has a report. It takes the task from the launch
 * Intent and shows its counts, names, date range, report note and report photos. It also loads the
 * task's patrol items from the server into a list sorted by status. initWidget builds the photo
 * and item lists, sets up the header, and calls getData last. Tapping an item opens its check
 * history, and scrolling slides the header image and turns the toolbar solid past a threshold.
 */
package com.sybevik.pm.activity.patrolReport;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.CollectionUtil;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.patrol.PatrolHistoryCheckActivity;
import com.sybevik.pm.adapter.PatrolReportAdapter;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.bean.PatrolItem;
import com.sybevik.pm.model.bean.ScPatrolTask;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PatrolReportDetailsActivity extends BaseActivity {
	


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
	
	
	@BindView(R.id.tx_content)
	TextView tx_content;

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
	 * Renders patrolItemList itself, so list changes need notifyDataSetChanged.
	 */
	private PatrolReportAdapter patrolReportAdapter;
	/**
	 * Filled only by getData and sorted in place. Item clicks index it by adapter position.
	 */
	private List<PatrolItem> patrolItemList;

	/**
	 * Read from the Intent in initWidget. The report note and pictures come only from this object,
	 * not from the server.
	 */
	private ScPatrolTask scPatrolTask;
	/**
	 * Scroll offset in pixels at which the toolbar turns solid; computed in initWidget.
	 */
	private int height = 0;
	
	/**
	 * Passes the task under the "scPatrolTask" key that initWidget reads back.
	 */
	public static void show(Context content,ScPatrolTask scPatrolTask) {
		Intent intent=new Intent(content,PatrolReportDetailsActivity.class);
		intent.putExtra("scPatrolTask",scPatrolTask);
		content.startActivity(intent);
	}



	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_patrol_report_details;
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
	 * Report picture entries for re_photo, filled once in initWidget before being handed to
	 * PhotoHelper.
	 */
	List<String> picture = new ArrayList<>();

	/**
	 * Reads the bound view fields, so it must run after binding. The item load starts last, so the
	 * adapter exists when results arrive.
	 */
	@Override
	protected void initWidget() {
		super.initWidget();
		// The status bar height offsets the project image margin, the header height, the toolbar
		// padding and the scroll threshold.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		RelativeLayout.LayoutParams relativeLayoutParams=(RelativeLayout.LayoutParams)ig_project.getLayoutParams();
		relativeLayoutParams.setMargins(100,getResources().getDimensionPixelSize(resourceId)+150,0,0);
		ig_project.setLayoutParams(relativeLayoutParams);

		
		scPatrolTask = (ScPatrolTask) getIntent().getSerializableExtra("scPatrolTask");



		// The report pictures arrive as one '#'-separated string; a null or empty value leaves the
		// list empty. Example: "a.jpg#b.jpg" gives two entries.
		if (!TextUtils.isEmpty(scPatrolTask.getReportPicture()) ) {
			picture.addAll(CollectionUtil.toArrayList(scPatrolTask.getReportPicture().split("#")));
		}
		// Passes the filled list to PhotoHelper with the tag "visit" for display in re_photo.
		PhotoHelper.setPhotoAdapter(this, re_photo, picture, "visit");



		
		patrolItemList = new ArrayList<>();
		patrolReportAdapter = new PatrolReportAdapter(patrolItemList);
		recyler_patrol_item.setAdapter(patrolReportAdapter);
		recyler_patrol_item.setLayoutManager(new LinearLayoutManager(this));
		recyler_patrol_item.setNestedScrollingEnabled(false);

		patrolReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position maps into patrolItemList because the adapter renders that list in
				// sorted order.
				PatrolItem model = patrolItemList.get(position);
				PatrolHistoryCheckActivity.show(PatrolReportDetailsActivity.this, model.getId(), model.getPatrolItemId(),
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
		
		String time = DateUtil.ts2str(scPatrolTask.getBeginTime(), "yyyy-MM-dd") + "~"
				+ DateUtil.ts2str(scPatrolTask.getEndTime(), "yyyy-MM-dd");
		tx_time.setText(time);
		// Shows the saved report text as plain text; this screen offers no way to edit it.
		tx_content.setText(scPatrolTask.getReportNote());
		
		// The header holder gets 48dp plus the status bar height. mToolbar reuses the same params
		// object, so both share that height.
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) la_ig.getLayoutParams();
		frameLayoutParams.height = ScreenSizeUtils.dip2px(this, 48) + statusBarHeight;
		la_ig.setLayoutParams(frameLayoutParams);

		// Example: at density 3.0 with a 72px status bar, height is 576 - 72 = 504. Below that the
		// toolbar stays transparent and the image follows the scroll; at 504 or more it turns
		// solid.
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
	 * Appends the task's items, sorts them and refreshes; initWidget calls it once. Unlike the add
	 * screen, a non-zero code shows only a toast. A non-zero code or a request error sets the
	 * error layout as the empty view.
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
				MyApplication.showToast(result.getMessage());
				patrolReportAdapter.setEmptyView(R.layout.view_error);
			}
		},e->{
			ThrowableExtension.printStackTrace(e);
			patrolReportAdapter.setEmptyView(R.layout.view_error);
		});
	}

	/**
	 * A zero-duration animator sets translationY to -scrollY at once.
	 */
	void viewMove(int scrollY){
		ObjectAnimator animator = ObjectAnimator.ofFloat(ig_toolbar,"translationY", -scrollY );
		animator.setDuration(0);
		animator.start();
	}
	
	
	/**
	 * Sorts in place by status, highest first. Example: statuses 1, 0, 2 become 2, 1, 0.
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
	
	
	@OnClick(R.id.ig_back) void back(){
		finish();
	}




}
