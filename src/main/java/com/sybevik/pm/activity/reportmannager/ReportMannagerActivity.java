/*
 * Shows a screen with three tabs over a swipeable pager, each tab holding an EmptyFragment, plus a
 * search view that opens a date-range popup. initWidget builds the popup and then the pager. The
 * search click only shows the popup. pageSelected follows the visible tab through a page-change
 * listener.
 */
package com.sybevik.pm.activity.reportmannager;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseDatePopu;
import com.sybevik.pm.fragments.EmptyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告管理
 */
public class ReportMannagerActivity extends ToolbarActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private List<EmptyFragment> fragments;
    private FixedPagerAdapter mPagerAdapter;
    private List<String> titles;
    private ChoeseDatePopu choeseDatePopu;
    private int pageSelected = 0;
    /**
     * Starts this screen from any Context. No extras are put on the Intent, so the screen needs no
     * input.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ReportMannagerActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_mannager;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        choeseDatePopu = new ChoeseDatePopu(this, mViewPager) {
            @Override
            public void getDate(String starDate, String endDate) {

            }
        };
        initviewPage();
    }

    @OnClick(R.id.search)
    void onsearch() {
        // Depends on initWidget having already created choeseDatePopu.
        choeseDatePopu.show();
    }

    /**
     * The three fragments and three titles pair up by index, and both lists go to
     * FixedPagerAdapter. Keep the lists the same length when adding a tab.
     */
    void initviewPage() {
        fragments = new ArrayList<>();
        fragments.add(EmptyFragment.getIntance());
        fragments.add(EmptyFragment.getIntance());
        fragments.add(EmptyFragment.getIntance());
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("已完成");
        titles.add("未完成");
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // A limit of 3 with only three pages keeps every page alive, so swiping between tabs does
        // not recreate the fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        // This comes after setAdapter so that TabLayout builds its tabs from the adapter the pager
        // now has.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the index is stored. It starts at 0 to match the page the pager shows
                // first.
                pageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
