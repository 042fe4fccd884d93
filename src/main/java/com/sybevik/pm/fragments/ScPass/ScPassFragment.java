/*
 * Lists ScPass records page by page, filtered by a status taken from the arguments and by an
 * optional date range, and opens ScPassDetailsActivity for a tapped row. The SmartRefreshLayout
 * drives loading: a refresh resets to page 1, empties scPassList and calls getData, while
 * load-more calls getData for the current pageIndex. getData requests through Api.getAllScPass,
 * appends the page, and advances pageIndex until the list reaches the server's record count, then
 * turns load-more off. getDataByDate sets a one-shot flag so the refresh it triggers keeps the
 * date range.
 */
package com.sybevik.pm.fragments.ScPass;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.scPass.ScPassDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScPass;
import com.sybevik.pm.net.Api;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScPassFragment extends BaseFragment {
    private Integer memberId, status;
    private String startTime, endTime;
    /**
     * True only between getDataByDate and the refresh it triggers.
     */
    private boolean isSearch = false;
    private List<ScPass> scPassList;
    /**
     * The 1-based number of the next page to request. It advances only after a successful page
     * that didn't complete the list.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @BindView(R.id.recyler_report)
    RecyclerView recyler_report;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    private MyAdapter myAdapter;

    /**
     * A status of -1 becomes null in initWidget, so null is sent as the status filter.
     */
    public static ScPassFragment getInstance(int status) {
        ScPassFragment fragment = new ScPassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh fires onRefresh below, which loads the first page.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        status = getArguments().getInt("status");
        if (status == -1) {
            status = null;
        }
        scPassList = new ArrayList<>();
        myAdapter = new MyAdapter(scPassList);
        recyler_report.setLayoutManager(new LinearLayoutManager(getContext()));
        recyler_report.setAdapter(myAdapter);
        myAdapter.bindToRecyclerView(recyler_report);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes scPassList, the same list the adapter was built with.
                ScPassDetailsActivity.show(getContext(), scPassList.get(position));
            }
        });
        smart_refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled because reaching the last page turned it off. Dates are
                // cleared unless this refresh came from getDataByDate, and the flag is reset so
                // the next pull-to-refresh shows all dates again.
                pageIndex = 1;
                smart_refresh_layout.setEnableLoadmore(true);
                if (!isSearch) {
                    startTime = "";
                    endTime = "";
                }
                isSearch = false;
                // Old rows are removed, and the adapter is told, before the request, so page 1
                // doesn't append to an earlier result.
                scPassList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * 根据时间段刷新列表
     */
    public void getDataByDate(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        isSearch = true;
        // The search goes through onRefresh, so paging and the list are reset the same way as in a
        // manual refresh.
        smart_refresh_layout.autoRefresh();
    }

    public void getData() {
        addDisposable(Api.getAllScPass(pageIndex, pageSize, memberId, startTime, endTime, status)
                .subscribe(new Consumer<Result<List<ScPass>>>() {
                    @Override
                    public void accept(Result<List<ScPass>> listResult) throws Exception {
                        if (listResult.isSuccssed()) {
                            myAdapter.addData(listResult.getData());
                            // Page 1 answers a refresh: the refresh spinner stops, the adapter is
                            // resynced with scPassList, and view_empty is shown when nothing came
                            // back.
                            if (pageIndex == 1) {
                                smart_refresh_layout.finishRefresh();
                                myAdapter.setNewData(scPassList);
                                if (scPassList.size() == 0) {
                                    myAdapter.setEmptyView(R.layout.view_empty);
                                }
                            }
                            myAdapter.loadMoreComplete();
                            smart_refresh_layout.finishLoadmore();
                            // E.g. a record count of 23 with pageSize 10: after page 1 the list
                            // has 10 and pageIndex becomes 2; after page 2 it has 20 and pageIndex
                            // becomes 3; after page 3 it has 23, which reaches the count, so
                            // load-more ends and is disabled.
                            if (scPassList.size() >= listResult.getRecordCount()) {
                                myAdapter.loadMoreEnd();
                                smart_refresh_layout.setEnableLoadmore(false);
                            } else {
                                pageIndex++;
                            }
                        } else {
                            // pageIndex is not advanced on failure, so the next load-more retries
                            // the same page.
                            if (pageIndex == 1) {
                                smart_refresh_layout.finishRefresh();
                            }
                            myAdapter.loadMoreFail();
                            smart_refresh_layout.finishLoadmore();
                            showErrorDialog(listResult.getCode(), listResult.getMessage());
                        }
                    }
                }, throwable -> {
                    // Network errors reset the spinners the same way and show a fixed message.
                    if (pageIndex == 1) {
                        smart_refresh_layout.finishRefresh();
                    }
                    myAdapter.loadMoreFail();
                    showErrorDialog(0, "获取数据失败");
                    smart_refresh_layout.finishLoadmore();
                }));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sc_pass;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public class MyAdapter extends BaseQuickAdapter<ScPass, BaseViewHolder> {
        public MyAdapter(@Nullable List<ScPass> data) {
            super(R.layout.item_scpass, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScPass item) {
            String url = item.getPicture();
            // The picture field may hold several paths joined by '#', and only the first is
            // loaded; e.g. a.jpg#b.jpg loads a.jpg.
            if (!TextUtils.isEmpty(url) && url.contains("#"))
                url = url.split("#")[0];
            // The path is appended to a fixed server prefix. Glide shows the loading placeholder
            // in the meantime and the error image if the load fails.
            Glide.with((Context) ScPassFragment.this.context).load("http://203.0.113.10:8186/fsp//" + url)
                    .apply(new RequestOptions().error(R.mipmap.error).placeholder(R.mipmap.chat_service_load).centerCrop())
                    .into((ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_name, item.getMemberName());
            String stata = "";
            // Codes 0, 1 and 2 get their labels; any other status leaves the label blank.
            switch (item.getStatus()) {
                case 0:
                    stata = "待处理";
                    break;
                case 1:
                    stata = "未放行";
                    break;
                case 2:
                    stata = "已放行";
                    break;
                default:
            }
            helper.setText(R.id.tv_stata, stata);
            helper.setText(R.id.tv_time, DateUtil.date2Str(new Date(item.getAddDateTime()), "yyyy-MM-dd HH:mm:ss"));

        }
    }
}
