/*
 * Builds a tabbed screen of three child pages (colleagues, groups, customers) in a ViewPager tied
 * to a TabLayout, and sizes a spacer view to a height from TranslucentUtils. All setup happens in
 * initWidget. There the page list and the title list are filled in the same order and handed to
 * the pager adapter together, and then the tab bar is bound to the pager. No presenter is created
 * for this screen.
 */
package com.sybevik.pm.fragments.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.adapter.FixedPagerAdapter;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.fragments.main.contact.CollFragment;
import com.sybevik.pm.fragments.main.contact.CustFragment;
import com.sybevik.pm.fragments.main.contact.GroupFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */

public class TaskManagerFragment extends BaseFragment {
    @BindView(R.id.pager)
    ViewPager mViewPager;//主体容器
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_transbar)
    View view_transbar;

    /**
     * Paired by index with titles: title i labels page i, so both lists must keep the same length
     * and order.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;//标题
    private FixedPagerAdapter mPagerAdapter;//ViewPager的适配器

    public static TaskManagerFragment newInstance() {
        return new TaskManagerFragment();
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The spacer's height comes from TranslucentUtils for this context. The params are set
        // back on the view so the new height is laid out.
        ViewGroup.LayoutParams params = view_transbar.getLayoutParams();
        params.height = TranslucentUtils.getTranslucentHeight(getContext());
        view_transbar.setLayoutParams(params);
        fragments = new ArrayList<BaseFragment>();
        fragments.add(CollFragment.newInstance());
        fragments.add(GroupFragment.newInstance());
        fragments.add(CustFragment.newInstance());
        titles = new ArrayList<String>();
        titles.add("同事");
        titles.add("群组");
        titles.add("客户");
        mPagerAdapter = new FixedPagerAdapter(getChildFragmentManager(), fragments, titles);
        // The limit equals the page count (3). Every page is then within range of any selected
        // page, so no child page is torn down while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());//设置viewpager最大缓存:或者使用 fragment的缓存机制

        mViewPager.setAdapter(mPagerAdapter);
        // Called after setAdapter so the tabs are created from the three pages already set on the
        // pager.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_task_manager;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
