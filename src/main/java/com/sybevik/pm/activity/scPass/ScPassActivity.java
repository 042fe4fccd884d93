/*
 * Lists pass records in three tabs, each a ScPassFragment built with index 0, 1 or 2, under titles
 * paired by position. One button opens ScPassAddActivity to create a record. The other shows a
 * date-range popup, whose chosen start and end dates go to the fragment of the selected tab
 * through getDataByDate. pageSelected, which the pager's page-change listener updates, is the
 * state linking the tabs to the popup.
 */
package com.sybevik.pm.activity.scPass;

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
import com.sybevik.pm.fragments.ScPass.ScPassFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫厂放行
 */
public class ScPassActivity extends ToolbarActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private List<ScPassFragment> fragments;
    private FixedPagerAdapter mPagerAdapter;
    private List<String> titles;
    private ChoeseDatePopu choeseDatePopu;
    private int pageSelected = 0;


    public static void show(Context context) {
        context.startActivity(new Intent(context, ScPassActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sc_pass;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick(R.id.add_pass)
    void add() {
        ScPassAddActivity.show(this);
    }

    @OnClick(R.id.search)
    void search() {
        choeseDatePopu.show();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // initviewPage runs first, so fragments is filled before the popup callback can index into
        // it.
        initviewPage();
        choeseDatePopu = new ChoeseDatePopu(this, mViewPager) {
            @Override
            public void getDate(String starDate, String endDate) {
                // Only the visible tab reloads. For example, with the third tab shown,
                // pageSelected is 2, so fragments.get(2) gets the range and the other two keep
                // their data.
                fragments.get(pageSelected).getDataByDate(starDate, endDate);
            }
        };
    }

    void initviewPage() {
        fragments = new ArrayList<>();
        // The int passed to getInstance follows the same order as the titles below. Keep both
        // lists aligned.
        fragments.add(ScPassFragment.getInstance(0));
        fragments.add(ScPassFragment.getInstance(1));
        fragments.add(ScPassFragment.getInstance(2));
        titles = new ArrayList<>();
        titles.add("待处理");
        titles.add("未放行");
        titles.add("已放行");
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // Using the list size keeps every page resident, so whichever fragment is selected exists
        // when the date callback calls it.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The date callback reads this to pick its target fragment.
                pageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
