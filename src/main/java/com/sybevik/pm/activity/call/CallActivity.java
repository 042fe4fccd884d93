/*
 * Hosts a two-tab pager for visitor records and vehicle entry records, with a search popup that
 * filters the visitor list by date range and plate number. initviewPage builds the fragment list
 * and the titles in matching order, and its page listener keeps pageSelected in step with the
 * pager. The search button and the popup's getDate callback both read pageSelected to decide
 * whether the visitor fragment is the target.
 */
package com.sybevik.pm.activity.call;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import com.sybevik.pm.R;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseDatePopuCall;
import com.sybevik.pm.fragments.call.CallFragment;
import com.sybevik.pm.fragments.visitor.VisitorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客管理：访客记录与车辆出入记录两个标签，右上角按日期和车牌搜索访客
 */
public class CallActivity extends ToolbarActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<BaseFragment> fragments;
    private FixedPagerAdapter<BaseFragment> mPagerAdapter;
    private List<String> titles;
    private ChoeseDatePopuCall choeseDatePopuCall;
    /**
     * Index into fragments of the page in view. It starts at 0, matching the pager's first page,
     * and only onPageSelected changes it.
     */
    private int pageSelected = 0;

    public static void show(Context context) {
        context.startActivity(new Intent(context, CallActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_call;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.pager);
        initviewPage();
        // 搜索的日期和车牌只用于访客记录
        choeseDatePopuCall = new ChoeseDatePopuCall(this, mViewPager) {
            @Override
            public void getDate(String startTime, String endTime, String carNumber) {
                // If the vehicle tab is in view when the popup returns, the search is dropped.
                BaseFragment fragment = fragments.get(pageSelected);
                if (fragment instanceof VisitorFragment) {
                    ((VisitorFragment) fragment).getDataBydate(startTime, endTime, carNumber);
                }
            }
        };
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先切到访客记录再搜索
                if (!(fragments.get(pageSelected) instanceof VisitorFragment)) {
                    // Index 0 is the VisitorFragment because initviewPage adds it first. Changing
                    // the page fires onPageSelected, which sets pageSelected before the popup's
                    // callback reads it.
                    mViewPager.setCurrentItem(0);
                }
                choeseDatePopuCall.show();
            }
        });
    }

    void initviewPage() {
        fragments = new ArrayList<>();
        // 0：访客的全部状态；-1：车辆出入的全部状态
        fragments.add(VisitorFragment.getInstance(0));
        fragments.add(CallFragment.getInstance(-1));
        titles = new ArrayList<>();
        titles.add("访客记录");
        titles.add("车辆出入");
        // The titles list must stay in the same order as fragments, because each tab takes the
        // label at its index.
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // The limit equals the page count (2), so both fragments stay alive and keep their loaded
        // lists when the tabs are switched.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
