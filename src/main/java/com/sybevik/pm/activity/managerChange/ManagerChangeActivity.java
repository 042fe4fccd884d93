/*
 * Shows manager change records in three tabs, each a ManagerChangeFragment created with -1, 0 or
 * 1, with titles matched by index. Only the middle, pending tab is linked both ways: it gets this
 * activity through setCallBack and is kept as callBack, so the delete and complete buttons switch
 * selection mode on both sides. The isSelect flag remembers the mode, and page changes use it to
 * decide which of add, delete and complete are visible. Add opens the form for a new change.
 */
package com.sybevik.pm.activity.managerChange;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.fragments.managerChange.ManagerChangeFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerChangeActivity extends ToolbarActivity implements
		CallBack {

	@BindView(R.id.tab)
	TabLayout mTabLayout;
	@BindView(R.id.pager)
	ViewPager mViewPager;
	@BindView(R.id.delete)
	View delete;
	@BindView(R.id.add)
	View add;
	@BindView(R.id.tx_compete)
	View tx_compete;
	private List<ManagerChangeFragment> fragments;
	/**
	 * Last selection mode passed to callBack(boolean); read again whenever the pending tab is
	 * selected.
	 */
	private boolean isSelect;
	/**
	 * The pending-tab fragment, set in initviewPage; delete and compete forward the new mode to
	 * it.
	 */
	private CallBack callBack;
	private List<String> titles;
	private FixedPagerAdapter mPagerAdapter;

	public static void show(Context context) {
		context.startActivity(new Intent(context, ManagerChangeActivity.class));
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_manager_change;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		initviewPage();
	}

	void initviewPage() {
		fragments = new ArrayList<>();
		fragments.add(ManagerChangeFragment.getInstance(-1));
		ManagerChangeFragment instance = ManagerChangeFragment.getInstance(0);
		instance.setCallBack(this);
		callBack = instance;
		fragments.add(instance);
		fragments.add(ManagerChangeFragment.getInstance(1));
		titles = new ArrayList<>();
		titles.add("全部");
		titles.add("待审核");
		titles.add("已审核");
		mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(),
				fragments, titles);
		// A limit equal to the page count keeps all three fragments alive, so the pending tab is
		// not rebuilt when the user moves away.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.setAdapter(mPagerAdapter);
		mTabLayout.setupWithViewPager(mViewPager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			/** position：当前页面，及你点击滑动的页面 */
			public void onPageSelected(int position) {
				// On the pending tab with isSelect true only complete is shown, with false delete
				// and add are shown; every other tab shows only add.
				if (position == 1) {
					if(isSelect) {
						tx_compete.setVisibility(View.VISIBLE);
						delete.setVisibility(View.GONE);
						add.setVisibility(View.GONE);
					}else{
						tx_compete.setVisibility(View.GONE);
						delete.setVisibility(View.VISIBLE);
						add.setVisibility(View.VISIBLE);
					}
				} else {
					tx_compete.setVisibility(View.GONE);
					delete.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
	}

	@OnClick(R.id.add)
	void add() {
		ManagerChangeAddActivity.show(this);
	}

	@OnClick(R.id.delete)
	void delete() {
		// The activity's own buttons are switched first, then the pending fragment is told to
		// enter selection mode.
		callBack(true);
		callBack.callBack(true);
	}

	@OnClick(R.id.tx_compete)
	void compete() {
		callBack(false);
		if(callBack != null) {
			callBack.callBack(false);
		}
	}

	@Override
	public void callBack(boolean isSelect) {
		this.isSelect = isSelect;
		if (isSelect) {
			tx_compete.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
			add.setVisibility(View.GONE);
		} else {
			tx_compete.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			add.setVisibility(View.VISIBLE);
		}
	}
}
