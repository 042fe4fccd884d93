/*
 * Shows the fragment_empty layout, which holds a refresh layout and a list, and uses no presenter.
 * On first load it starts the refresh layout's automatic refresh.
 */
package com.sybevik.pm.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmptyFragment extends BaseFragment {
  @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartResfreshLayout;
    @BindView(R.id.recyler_report)
    RecyclerView recyclerView;


    /**
     * An empty argument Bundle is attached, so getArguments returns non-null.
     */
    public static EmptyFragment getIntance(){
        EmptyFragment fragment=new EmptyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    protected void firstLoad() {
        super.firstLoad();
        mSmartResfreshLayout.autoRefresh();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


}
