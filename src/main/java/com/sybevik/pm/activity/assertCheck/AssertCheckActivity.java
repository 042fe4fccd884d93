/*
 * Shows a four-tab screen of AssetCheckFragment pages in a ViewPager, with a date-range popup
 * behind the search button and a way into AssetOrderActivity behind the add button. initWidget
 * builds the popup and then calls initviewPage, which creates the fragments and their titles,
 * hands both to FixedPagerAdapter and links the TabLayout to the pager. Both bound views must
 * already be in place when initWidget runs, because the popup and the pager setup both use
 * mViewPager.
 */
package com.sybevik.pm.activity.assertCheck;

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
import com.sybevik.pm.fragments.assetCheck.AssetCheckFragment;

import java.util.ArrayList;
import java.util.List;

public class AssertCheckActivity extends ToolbarActivity {

    @BindView(R.id.tab)
    TabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    private List<AssetCheckFragment> fragments;
    private List<String> titles;
    private FixedPagerAdapter mPagerAdapter;
    private int pageSelected = 0;
    private ChoeseDatePopu choeseDatePopu;

    /**
     * Static entry point; no extras go on the intent, so the screen always opens with the same
     * four tabs.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AssertCheckActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The popup is built once here and reused by every tap on search.
        choeseDatePopu = new ChoeseDatePopu(this, mViewPager) {
            @Override
            public void getDate(String start, String end) {

            }
        };
        initviewPage();

    }

    @OnClick(R.id.search)
    void onsearch() {
        choeseDatePopu.show();
    }

    @OnClick(R.id.add)
    void add() {
        AssetOrderActivity.show(this);
    }

    /**
     * Fragments and titles are added in the same order and passed together, so tab i shows
     * fragment i under title i; each fragment is given a distinct int argument.
     */
    void initviewPage() {
        fragments = new ArrayList<>();
        fragments.add(AssetCheckFragment.newInstance(-1));

        fragments.add(AssetCheckFragment.newInstance(0));
        fragments.add(AssetCheckFragment.newInstance(1));
        fragments.add(AssetCheckFragment.newInstance(2));
        titles = new ArrayList<>();

        titles.add("全部");
        titles.add("草稿");
        titles.add("待审核");
        titles.add("已审核");

        mPagerAdapter = new FixedPagerAdapter(getSupportFragmentManager(), fragments, titles);

        // With four pages a limit of four keeps every fragment alive, since no page is ever more
        // than three away from the current one, so swiping never recreates a tab.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mPagerAdapter);
        // TabLayout takes its tab labels from the adapter's page titles, so this has to run after
        // setAdapter.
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_assert_check;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
