/*
 * Shows three DispatchReportFragment pages in a ViewPager with matching tabs, and lets a
 * date-range popup reload the visible page. initWidget builds the popup first and then the pages.
 * The search button opens the popup, and a page-change listener keeps pageSelected in step with
 * the visible page. The popup's getDate callback then sends both dates to the fragment at
 * pageSelected.
 */
package com.sybevik.pm.activity.dispatchReport;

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
import com.sybevik.pm.fragments.dispatchReport.DispatchReportFragment;

import java.util.ArrayList;
import java.util.List;

public class DispatchActivity extends ToolbarActivity {

    public static void show(Context context){
        context.startActivity(new Intent(context,DispatchActivity.class));
    }

    @BindView(R.id.tab)
    TabLayout                     mTabLayout;
    @BindView(R.id.pager)
    ViewPager                     mViewPager;
    private List<DispatchReportFragment> fragments;
    private List<String>          titles;
    private FixedPagerAdapter mPagerAdapter;
    /**
     * Starts at 0 to match the ViewPager's first page, because onPageSelected is not called for
     * the initial page.
     */
    private int pageSelected=0;
    private ChoeseDatePopu choeseDatePopu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dispatch;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // fragments is still null at this point. The callback only reads it when a date is picked,
        // which is after initviewPage has filled it.
        choeseDatePopu=new ChoeseDatePopu(this,mViewPager) {
            @Override
            public void getDate(String date1, String date2) {
                fragments.get(pageSelected).getDataByDate(date1,date2);
            }
        };
        initviewPage();

    }

    @OnClick(R.id.search)
    void onsearch(){
        choeseDatePopu.show();
    }

    void initviewPage() {
        fragments = new ArrayList<>();
        fragments.add(DispatchReportFragment.getInstance(-1));
        fragments.add(DispatchReportFragment.getInstance(1));
        fragments.add(DispatchReportFragment.getInstance(2));

        // Titles pair with fragments by index, so both lists must keep the same order and length.
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待处理");
        titles.add("处理中");
        mPagerAdapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit equal to the page count keeps every page alive, so a date query can reach any
        // fragment without it being recreated.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        //在ViewPager设置好被TableLayout关联上
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelected=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public BasePresenter initPresenter() {
        // No presenter is used here.
        return null;
    }
}
