/*
 * Shows a paged list of visitor calls for one status, with pull-to-refresh, load-more and a search
 * by date range and car licence. The first fetch waits until the fragment is both resumed and
 * visible to the user, and then runs only once. A refresh resets pageNo to 1 and, unless
 * getDataBydate started it, clears the date range before calling getData. Load-more calls getData
 * with the current pageNo. Tapping a row opens the visitor details screen with that row's id.
 */
package com.sybevik.pm.fragments.visitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.visitor.VisitorDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.CallListBean;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VisitorFragment extends BaseFragment {

    @BindView(R.id.recyler_report)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartResfreshLayout;
    private List<CallListBean> tempList;
    private MyAdapter myAdapter;
    /**
     * pageNo starts at 0, but every refresh sets it to 1 before the first request. pageSize is the
     * number of rows per request.
     */
    private int pageNo, pageSize = 10;
    private String startDate;
    private String endDate;
    private String carNumberStr;
    private Integer status;
    /**
     * isfrist guards the one-time automatic refresh. isVisibleToUser remembers the last visibility
     * hint so onResume can check it.
     */
    private boolean isfrist = true, isVisibleToUser = false;
    /**
     * Set by getDataBydate for exactly one refresh, so that refresh keeps the search dates.
     */
    private boolean isSearch = false;

    public static VisitorFragment getInstance(int status) {
        VisitorFragment fragment = new VisitorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        int pageStatus = getArguments().getInt("status");
        // A status argument of 0 becomes null, so the request is sent without a status value.
        if (pageStatus == 0) {
            status = null;
        } else {
            status = pageStatus;
        }
        tempList = new ArrayList<>();
        myAdapter = new MyAdapter(tempList);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CallListBean bean = (CallListBean) adapter.getItem(position);
                VisitorDetailsActivity.show(getContext(), bean.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);
        mSmartResfreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // A plain pull-to-refresh clears the date range but keeps carNumberStr, so a car
                // licence from an earlier search still filters later refreshes.
                if (!isSearch) {
                    startDate = "";
                    endDate = "";
                }
                getData();
                // isSearch is reset right after the request is started, so only the refresh
                // started by getDataBydate keeps the dates.
                if (isSearch) {
                    isSearch = false;
                }
            }
        });
        mSmartResfreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the fragment was marked visible before it resumed. isfrist ensures
        // the automatic refresh fires only once, whether from here or from setUserVisibleHint.
        if (isfrist && isVisibleToUser) {
            mSmartResfreshLayout.autoRefresh();
            isfrist = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // isVisible() is checked because the hint can arrive before the view exists, when the
        // bound refresh layout is not yet usable.
        if (isfrist && isVisibleToUser && isVisible()) {
            mSmartResfreshLayout.autoRefresh();
            isfrist = false;
        }
    }

    public void getData() {
        addDisposable(Api.getCallList(null, null
                , startDate, endDate
                , status, pageNo, pageSize, carNumberStr).subscribe(new Consumer<Result<List<CallListBean>>>() {
            @Override
            public void accept(Result<List<CallListBean>> result) throws Exception {
                // Both indicators are stopped on every reply because the same method serves
                // refresh and load-more.
                mSmartResfreshLayout.finishRefresh();
                mSmartResfreshLayout.finishLoadmore();
                if (result.isSuccssed()) {
                    List<CallListBean> tempData = result.getData();
                    // Example with pageSize 10 and 25 matching rows. Pages 1, 2 and 3 add 10, 10
                    // and 5 rows, and pageNo ends at 4. If page 4 then returns no rows, pageNo
                    // stays at 4, and later load-mores ask for page 4 again.
                    if (pageNo == 1) {
                        tempList.clear();
                    }
                    if (tempData != null) {
                        tempList.addAll(tempData);
                    }
                    myAdapter.notifyDataSetChanged();
                    if (tempData != null && tempData.size() > 0) {
                        pageNo++;
                    }
                } else {
                    myAdapter.loadMoreFail();
                    showErrorDialog(result.getCode(), result.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mSmartResfreshLayout.finishRefresh();
                mSmartResfreshLayout.finishLoadmore();
                myAdapter.loadMoreFail();
                showErrorDialog(0, "获取数据失败");
            }
        }));
    }

    public class MyAdapter extends BaseQuickAdapter<CallListBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<CallListBean> data) {
            super(R.layout.cell_visitor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CallListBean item) {
            helper.setText(R.id.new_visito, item.getGuestName());
            helper.setText(R.id.new_mobile, item.getGuestMobile());
            helper.setText(R.id.new_person, item.getHostName());
            helper.setText(R.id.new_tomobile, item.getHostMobile());
            helper.setText(R.id.new_visitpurpose, item.getNote());
            helper.setText(R.id.new_visitcompanyname, item.getHostCompany());
            helper.setText(R.id.carNumber, item.getGuestCarLicense());
        }
    }

    /**
     * Sets the search filters and flags the next refresh as a search, then triggers that refresh,
     * which restarts at page 1.
     */
    public void getDataBydate(String startDate, String endDate, String carLicense) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.carNumberStr = carLicense;
        isSearch = true;
        mSmartResfreshLayout.autoRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_visitor;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
