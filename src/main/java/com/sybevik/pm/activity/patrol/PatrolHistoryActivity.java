/*
 * Lists patrol tasks in three tabs, 全部, 待处理 and 已处理, each a PatrolTaskFragment built with -1, 1 or
 * 2. Tapping the title opens a patrol class picker anchored on the toolbar; the chosen class id
 * goes to every fragment, and its name replaces the title text. The search view opens a date range
 * popup, and the report view starts PatrolReportActivity. initWidget builds both popups before
 * initviewPage creates the fragments that the class callback later walks.
 */
package com.sybevik.pm.activity.patrol;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.patrolReport.PatrolReportActivity;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseDatePopu;
import com.sybevik.pm.dialog.ChoesePatrolClassPopupwindow;
import com.sybevik.pm.fragments.patrol.PatrolTaskFragment;
import com.sybevik.pm.model.bean.PatrolClass;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/*
 * 历史巡更任务
 * */
public class PatrolHistoryActivity extends ToolbarActivity {
    @BindView(R.id.tetle)
    TextView tetle;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;


    /**
     * Index of the visible tab, updated by onPageSelected; starts at 0.
     */
    private int postion;
    private List<String> titles;
    private List<PatrolTaskFragment> fragments;
    private FixedPagerAdapter mPagerAdapter;
    private Timestamp beginTime;
    ChoeseDatePopu choeseDatePopu;
    private ChoesePatrolClassPopupwindow choesePatrolClassPopupwindow;
    @BindView(R.id.toolbar)
    View toolbar;
    public static void show(Context mContext) {
        Intent i = new Intent(mContext, PatrolHistoryActivity.class);
        mContext.startActivity(i);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        choeseDatePopu = new ChoeseDatePopu(this, mViewPager) {
            @Override
            public void getDate(String beginTime, String endTime) {
                PatrolHistoryActivity.this.beginTime = DateUtil.str2Time(beginTime,"yyyy/MM/dd");
                PatrolHistoryActivity.this.beginTime = null;
            }
        };
        choesePatrolClassPopupwindow =new ChoesePatrolClassPopupwindow(this);
        // The callback loops over fragments, which initviewPage fills before initWidget returns,
        // so the list is set by the time the picker can be shown.
        choesePatrolClassPopupwindow.setCallBack(new ChoesePatrolClassPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(PatrolClass patrolClass) {
                for (PatrolTaskFragment item:fragments
                     ) {
                    // Every tab gets the same class id, so all three stay on one class whichever
                    // tab is visible.
                    item.ChangePatrolClass(patrolClass.getId());
                }
                tetle.setText(patrolClass.getName());
            }
        });
        initviewPage();

    }

    void initviewPage(){
        fragments = new ArrayList<>();
        // Argument -1 backs the 全部 tab, 1 the 待处理 tab and 2 the 已处理 tab, paired by index with
        // titles.
        fragments.add(PatrolTaskFragment.getInstance(-1));
        fragments.add(PatrolTaskFragment.getInstance(1));
        fragments.add(PatrolTaskFragment.getInstance(2));
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待处理");
        titles.add("已处理");
        mPagerAdapter = new FixedPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        // Keeps all three fragments alive so ChangePatrolClass reaches each of them, not only the
        // visible one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                postion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.search)
    void search(){
        choeseDatePopu.show();
    }

    @OnClick(R.id.patrol_report)
    void PatrolReport(){
        PatrolReportActivity.show(this);
    }

    @OnClick(R.id.tetle)
    void changeClass(){
        // Anchors the picker on the view bound from R.id.toolbar.
        choesePatrolClassPopupwindow.show(toolbar);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patrol_history;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
