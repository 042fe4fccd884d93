/*
 * Gives BaseQuickAdapter's load-more footer its layout and the ids of the loading, failed and
 * no-more views inside it. The base class shows one of these three according to the load state.
 */
package com.sybevik.pm.weight;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sybevik.pm.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_my_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
