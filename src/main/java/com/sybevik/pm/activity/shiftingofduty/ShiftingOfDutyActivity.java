/*
 * Lists handovers in three tabs backed by ShiftingofdutyFragment instances and sends a search from
 * a popup to the fragment on the current tab. The page change listener updates pageSelected, and
 * the popup's getDate callback reads it, so a search affects only the tab in view. The search
 * button opens the popup, and the add button opens ShiftingOfDutyAddActivity.
 */
package com.sybevik.pm.activity.shiftingofduty;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.shiftingofduty.add.ShiftingOfDutyAddActivity;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ShiftingofdutySeachPopu;
import com.sybevik.pm.fragments.shiftingofduty.ShiftingofdutyFragment;

import java.util.ArrayList;
import java.util.List;

public class ShiftingOfDutyActivity extends ToolbarActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, ShiftingOfDutyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shifting_of_duty;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    //================================================================================

    private ShiftingofdutySeachPopu choeseDatePopu;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private List<String> titles;
    private List<ShiftingofdutyFragment> fragments;
    private FixedPagerAdapter mPagerAdapter;
    private int pageSelected = 0;

    @Override
    protected void initWidget() {
        super.initWidget();
        // getDate reads fragments only when it is called, so it sees the list that initviewPage
        // builds just after this.
        choeseDatePopu = new ShiftingofdutySeachPopu(this, this.mViewPager) {
            @Override
            public void getDate(String beginTime, String endTime, Integer pmSysBuildingId, Integer status) {
                fragments.get(pageSelected).search(beginTime, endTime, pmSysBuildingId, status);
            }
        };
        initviewPage();
    }

    @OnClick(R.id.search)
    void onsearch() {
        choeseDatePopu.show();
    }

    void initviewPage() {
        fragments = new ArrayList<>();
        // The arguments -1, 0 and 1 pair by index with the titles added below, so the fragment
        // list and the title list must stay the same length and order.
        fragments.add(ShiftingofdutyFragment.getInstance(-1));
        fragments.add(ShiftingofdutyFragment.getInstance(0));
        fragments.add(ShiftingofdutyFragment.getInstance(1));

        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("交班中");
        titles.add("交班完成");

        mPagerAdapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // An offscreen limit equal to the fragment count, 3, keeps every page in memory instead of
        // recreating it when the user swipes away.
        mViewPager.setOffscreenPageLimit(fragments.size());//给缓存
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Starts at 0, matching the first tab shown, so a search before any swipe goes to
                // the first fragment.
                pageSelected = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 添加交接班
     */
    @OnClick(R.id.iv_add)
    void addShingofDuty() {
        ShiftingOfDutyAddActivity.show(this);
    }
}
