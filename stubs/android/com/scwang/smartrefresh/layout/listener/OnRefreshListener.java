// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新或 autoRefresh 时调用；结束时调用方调用 finishRefresh。
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
