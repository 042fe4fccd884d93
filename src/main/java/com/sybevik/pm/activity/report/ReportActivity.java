/*
 * Lists reports in six tabs. Each tab is a ReportFragment created with an argument from -1 to 4
 * and titled in the same order. A date popup reloads only the visible tab, and an add button opens
 * ReportAddActivity. initWidget creates the popup and then the pager. A page listener stores the
 * current tab index in pageSelected, and the popup callback uses that index to pick the fragment.
 */
package com.sybevik.pm.activity.report;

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
import com.sybevik.pm.fragments.report.ReportFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends ToolbarActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private FixedPagerAdapter mPagerAdapter;
    /**
     * fragments and titles are parallel lists: index i in each matches pager position i.
     */
    private List<ReportFragment> fragments;
    private List<String> titles;
    private ChoeseDatePopu choeseDatePopu;
    /**
     * Starts at 0 to match the first page. onPageSelected is not called for the page shown at
     * start, so without this default the first filter would have no tab to target.
     */
    private int pageSelected = 0;


    public static void show(Context context) {
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report;
    }




    @Override
    protected void initWidget() {
        super.initWidget();
        // getDate passes the chosen key and value only to the fragment on the current tab. Other
        // tabs keep the data they already had.
        choeseDatePopu = new ChoeseDatePopu(this, mViewPager) {
            @Override
            public void getDate(String key, String value) {
                fragments.get(pageSelected).getDataByDate(key, value);
            }
        };

        // The pager is built after the popup. This order works because the popup's callback runs
        // only on a later user action, when fragments is already filled.
        initviewPage();
    }

    @OnClick(R.id.search)
    void onsearch() {
        choeseDatePopu.show();
    }

    void initviewPage() {
        fragments = new ArrayList<>();
        fragments.add(ReportFragment.getInstance(-1));
        fragments.add(ReportFragment.getInstance(0));
        fragments.add(ReportFragment.getInstance(1));
        fragments.add(ReportFragment.getInstance(2));
        fragments.add(ReportFragment.getInstance(3));
        fragments.add(ReportFragment.getInstance(4));

        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待派单");
        titles.add("待处理");
        titles.add("处理中");
        titles.add("已处理");
        titles.add("已点评");

        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // With six pages, a limit of fragments.size() keeps every tab's fragment attached while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);

        // The tab layout takes its tab labels from the adapter's titles and stays in sync with
        // pager swipes.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updated on both tab taps and swipes, so a date filter always applies to the
                // visible tab.
                pageSelected = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    @OnClick(R.id.add_baoshi)
    void addReportDetails() {
        ReportAddActivity.show(this);
    }

}
