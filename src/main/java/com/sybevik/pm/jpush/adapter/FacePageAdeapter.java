/*
 * Feeds prebuilt page views, one per emoji grid, to the JazzyViewPager. Each page's key object is
 * the view itself, so isViewFromObject is an identity check.
 */
package com.sybevik.pm.jpush.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sybevik.pm.jpush.view.JazzyViewPager;

import java.util.List;

/**
 * 表情面板的翻页：每页一个表情格子（GridView）
 */
public class FacePageAdeapter extends PagerAdapter {

    private List<View> lists;
    private JazzyViewPager mViewPager;

    public FacePageAdeapter(List<View> lists, JazzyViewPager viewPager) {
        this.lists = lists;
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = lists.get(position);
        // Attaches the page to the stored pager. The view must have no parent at this point, since
        // addView throws on a view that already has one.
        mViewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mViewPager.removeView((View) object);
    }
}
