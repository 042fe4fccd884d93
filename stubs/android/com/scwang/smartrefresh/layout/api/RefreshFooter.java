// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * 上拉加载时显示在内容下方的底部。
 */
public interface RefreshFooter extends OnStateChangedListener {
    View getView();

    void onStartAnimator(RefreshLayout layout, int footerHeight, int extendHeight);

    int onFinish(RefreshLayout layout, boolean success);
}
