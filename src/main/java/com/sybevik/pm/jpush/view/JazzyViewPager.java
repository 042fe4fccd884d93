/*
 * A ViewPager that fades each page by its distance from the current position. Alpha is 1 minus the
 * absolute position, floored at 0, so halfway through a swipe both pages are half visible and
 * pages further away are hidden.
 */
package com.sybevik.pm.jpush.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表情面板的翻页：翻页时离开的一页渐隐，进来的一页渐显
 */
public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position：当前页为 0，左右相邻页为 -1、1
                page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
            }
        });
    }
}
