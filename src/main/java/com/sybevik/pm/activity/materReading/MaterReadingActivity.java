/*
 * Hosts two MaterReadingFragment pages in tabs, created with 1 and 2 and titled in that order, and
 * forwards a date filter from a popup to whichever page is selected. initviewPage() builds the
 * fragment and title lists, wires the ViewPager to the TabLayout and tracks the selected index in
 * pageSelected. The popup's getDate callback uses that index to pick the fragment, and the search
 * button only shows the popup.
 */
package com.sybevik.pm.activity.materReading;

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
import com.sybevik.pm.dialog.MaterChoesePopu;
import com.sybevik.pm.fragments.materReading.MaterReadingFragment;

import java.util.ArrayList;
import java.util.List;

public class MaterReadingActivity extends ToolbarActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private FixedPagerAdapter mPagerAdapter;
    private List<String> titles;
    private List<MaterReadingFragment>fragments;
    /**
     * Index into fragments of the visible page. It starts at 0 to match the pager's first page and
     * is changed only by onPageSelected.
     */
    private int pageSelected=0;
    private MaterChoesePopu materChoesePopu;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    public static void show(Context context){
        Intent intent=new Intent(context,MaterReadingActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mater_reading;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // getDate reads fragments and pageSelected when it fires, not when the popup is built, so
        // the chosen range goes to the page that is visible at that moment.
        materChoesePopu=new MaterChoesePopu(this,mViewPager) {
            @Override
            public void getDate(Integer stime, Integer etime, String wan, String yu) {

                fragments.get(pageSelected).getDataByDate(stime, etime, wan, yu);
            }
        };

        initviewPage();
    }


    @OnClick(R.id.search)
    void onsearch(){
        materChoesePopu.show();
    }



    void initviewPage(){
        fragments=new ArrayList<>();
        fragments.add(MaterReadingFragment.getInstance(1));
        fragments.add(MaterReadingFragment.getInstance(2));
        titles=new ArrayList<>();
        titles.add("已抄");
        titles.add("未抄");

        mPagerAdapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments,titles);
        // The offscreen limit equals the page count (2), so both fragments stay attached and
        // either one can receive filter data.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selection so that later popup results target this page.
                pageSelected=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }
}
