/*
 * Shows mail package lists in tabs: three ExpressFragment pages, built with -1, 0 and 1, behind a
 * TabLayout and ViewPager. A page-change listener tracks the selected page. The date popup's
 * callback sends the chosen start and end dates to that fragment only. The add button opens
 * MailpackageAddActivity and the search button opens the date popup.
 */
package com.sybevik.pm.activity.express;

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
import com.sybevik.pm.fragments.express.ExpressFragment;

import java.util.ArrayList;
import java.util.List;

public class ExpressActivity extends ToolbarActivity {
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private List<String> titles;
    private List<ExpressFragment> fragments;
    private FixedPagerAdapter mPagerAdapter;

    private ChoeseDatePopu choeseDatePopu;

    /**
     * Index of the page on screen, updated by onPageSelected; it starts at 0 to match the pager's
     * first page.
     */
    private  int pageSelected=0;

    public static void show(Context context) {
        Intent intent = new Intent(context, ExpressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_express;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // getDate reads fragments only when the user confirms a date range, after initviewPage
        // below has filled the list.
        choeseDatePopu=new ChoeseDatePopu(this,mViewPager) {
            @Override
            public void getDate(String startDate, String endDate) {
                    fragments.get(pageSelected).getDataByDate(startDate,endDate);
            }
        };
        initviewPage();
    }

    @OnClick(R.id.add)
    void add(){
        MailpackageAddActivity.show(context);
    }

    @OnClick(R.id.search)
    void onsearch(){
        choeseDatePopu.show();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void initviewPage() {

        fragments = new ArrayList<>();
        fragments.add(ExpressFragment.getInstance(-1));
        fragments.add(ExpressFragment.getInstance(0));
        fragments.add(ExpressFragment.getInstance(1));

        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待签收");
        titles.add("已签收");
        titles.add("处理中");
        titles.add("已处理");
        titles.add("已点评");
        mPagerAdapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // An offscreen limit equal to the fragment count keeps every page alive instead of
        // recreating pages when they are swiped away, so getDataByDate reaches the live instance.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it has to come after
        // setAdapter.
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

}
