/*
 * Hosts four tabbed ServiceFragment pages, with a date-range popup and a button that opens the
 * add-service screen. `pageSelected` is shared by both paths and starts at 0; the page-change
 * listener keeps it current. Both the date popup's callback and a successful add result send their
 * reload to the fragment at that index.
 */
package com.sybevik.pm.activity.service;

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
import com.sybevik.pm.fragments.service.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends ToolbarActivity {
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private List<ServiceFragment> fragments;
    private FixedPagerAdapter mPagerAdapter;

    private ChoeseDatePopu choeseDatePopu;



    public static void show(Context context) {
        context.startActivity(new Intent(context,ServiceActivity.class));
    }


    @OnClick(R.id.add)
    void add() {
        ServiceAddActivity.show(this, 1001);
    }

    @OnClick(R.id.search)
    void search() {
        choeseDatePopu.show();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initviewPage();


        // The popup reports the chosen range through getDate, which forwards it to whichever tab
        // is selected at that moment.
        choeseDatePopu = new ChoeseDatePopu(ServiceActivity.this, mViewPager) {
            @Override
            public void getDate(String beginTime, String endTime) {
                fragments.get(pageSelected).getDataByDate(beginTime, endTime);
            }

        };
    }



    /**
     * Stays 0, the first tab, until the user changes page.
     */
    int pageSelected;

    void initviewPage() {
        fragments = new ArrayList<>();
        // The fragment order must match the titles list below, since the adapter pairs them by
        // index.
        fragments.add(ServiceFragment.getInstance(-1,-1 ));
        fragments.add(ServiceFragment.getInstance(1, 1));
        fragments.add(ServiceFragment.getInstance(1,2 ));
        fragments.add(ServiceFragment.getInstance(2, 2));


        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待审批");
        titles.add("待处理");
        titles.add("已处理");
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);


        // A limit equal to the page count keeps all four fragments created, so any index in
        // fragments is ready to be reloaded.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one used in add(). On success the current tab reloads with
        // an empty start and end date.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            fragments.get(pageSelected).getDataByDate("","");
        }
    }
}
