/*
 * Lists pass records page by page, optionally filtered by a status fixed at creation (-1 means
 * all). The SmartRefreshLayout drives both refresh and load-more through one combined listener.
 * getData appends each page into scPassList, the list the adapter shows, advances pageIndex while
 * records remain, and turns load-more off once all are loaded; refresh turns it back on. Tapping a
 * row opens the details of that record.
 */
package com.sybevik.pm.fragments.call;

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

import com.sybevik.pm.Account;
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

public class CallFragment extends BaseFragment {
    /**
     * 1-based page of the next request; pages hold 10 records.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private Integer memberId;
    /**
     * Status filter passed to the API; null requests all statuses.
     */
    private Integer status;
    private String startTime;
    private String endTime;

    public static CallFragment getInstance(int status) {
        CallFragment callFragment = new CallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        callFragment.setArguments(bundle);
        return callFragment;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh fires onRefresh below, so the first page comes through the normal
        // reset-and-fetch path.
        smart_refresh_layout.autoRefresh();
    }

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recyler_report)
    RecyclerView recyler_report;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_call;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private MyAdapter myAdapter;
    private List<ScPass> scPassList;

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
                // position indexes scPassList directly, the list the adapter was built on.
                ScPassDetailsActivity.show(CallFragment.this.getContext(), scPassList.get(position));
            }
        });
        // Load-more here is triggered by the refresh layout's footer, not by an adapter load-more
        // listener.
        smart_refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                // Load-more is re-enabled because the previous full load may have switched it off.
                smart_refresh_layout.setEnableLoadmore(true);
                scPassList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    public void getData() {
        addDisposable(Api.getAllScPass(pageIndex, pageSize, memberId, startTime, endTime, status)
                .subscribe(new Consumer<Result<List<ScPass>>>() {

                    @Override
                    public void accept(Result<List<ScPass>> result) throws Exception {
                        if (result.isSuccssed()) {
                            myAdapter.addData(result.getData());
                            if (pageIndex == 1) {
                                smart_refresh_layout.finishRefresh();
                                // On page 1 the spinner stops and the adapter rebinds to
                                // scPassList; the empty view is set only when the first page is
                                // empty.
                                myAdapter.setNewData(scPassList);
                                if (scPassList.size() == 0) {
                                    myAdapter.setEmptyView(R.layout.view_empty);
                            }
                        }
                        myAdapter.loadMoreComplete();
                        // The refresh layout's load-more footer is finished after every page,
                        // whichever way the load started.
                        smart_refresh_layout.finishLoadmore();
                            // With 25 records: pages 1 and 2 leave 20 rows and pageIndex 3; page 3
                            // brings it to 25, so load-more is disabled and pageIndex stays 3.
                            if (scPassList.size() >= result.getRecordCount()) {
                                myAdapter.loadMoreEnd();
                                smart_refresh_layout.setEnableLoadmore(false);
                        } else {
                                pageIndex++;
                            }
                        } else {
                            // pageIndex is kept, so the next load-more asks for the same page
                            // again.
                            if (pageIndex == 1) {
                                smart_refresh_layout.finishRefresh();
                            }
                            myAdapter.loadMoreFail();
                            smart_refresh_layout.finishLoadmore();
                            showErrorDialog(result.getCode(), result.getMessage());

                    }
                    }
                }, e -> {
                    // A request error gets the same cleanup as a failed result, plus a generic
                    // message.
                    if (pageIndex == 1) {
                        smart_refresh_layout.finishRefresh();
                }
                    myAdapter.loadMoreFail();
                    smart_refresh_layout.finishLoadmore();
                    showErrorDialog(0, "获取数据失败");
                }));
    }

    public class MyAdapter extends BaseQuickAdapter<ScPass, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScPass> data) {
            super(R.layout.item_scpass, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScPass item) {
            String s3 = item.getPicture();
            // Only the first of several '#'-separated pictures is shown
            if (!TextUtils.isEmpty(s3) && s3.contains("#")) {
                s3 = s3.split("#")[0];
            }
            // The image URL joins a fixed server base, Account.companyId and the picture name;
            // Glide shows a placeholder while loading and an error image on failure.
            Glide.with((Context) context).load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + s3).apply(new RequestOptions().error(R.mipmap.error).placeholder(R.mipmap.chat_service_load).centerCrop()).into((ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_name, item.getMemberName());
            String s2 = "";
            // Any status other than 0, 1 or 2 leaves the status text empty.
            switch (item.getStatus()) {
                case 0:
                    s2 = "待处理";
                    break;
                case 1:
                    s2 = "未放行";
                    break;
                case 2:
                    s2 = "已放行";
                    break;
            }
            helper.setText(R.id.tv_stata, s2);
            // addDateTime is passed to new Date, which reads it as milliseconds since the epoch.
            helper.setText(R.id.tv_time, DateUtil.date2Str(new Date(item.getAddDateTime()), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
