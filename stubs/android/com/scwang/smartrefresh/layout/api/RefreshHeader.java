// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * 下拉刷新时显示在内容上方的头部。
 */
public interface RefreshHeader extends OnStateChangedListener {
    /**
     * 放进刷新布局里的 view。
     */
    View getView();

    /**
     * 开始刷新（头部停在 headerHeight 处）。
     */
    void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight);

    /**
     * 刷新结束；返回值是结束动画要的毫秒数（0 为立即收起）。
     */
    int onFinish(RefreshLayout layout, boolean success);
}
