/*
 * Shows a paged, pull-to-refresh list of mail packages for the current project, filtered by signed
 * state and an optional date range, and opens a detail screen on tap. A refresh can come from
 * firstLoad, from getDataByDate or from a pull. Each refresh cancels any running request, resets
 * to page 1, empties the list and calls getData. Reaching the end of the list calls getData for
 * the next page. The isSearch flag decides whether a refresh keeps the date range set by
 * getDataByDate or clears it.
 */
package com.sybevik.pm.fragments.express;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.express.ExpressDatailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.bean.Mailpackage;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExpressFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Backing list given to the adapter; clicks index it by position and the end-of-data check
     * reads its size.
     */
    private List<Mailpackage> mailpackageList;
    private TempAdapter adapter;
    @BindView(R.id.recyler_report)
    RecyclerView recyler_report;
    /**
     * 1-based page to request next; getData raises it only while records remain.
     */
    private int pageIndex = 1;
    /**
     * Latest request, disposed on refresh before a new page-1 request is made.
     */
    private Disposable loadDisposable;
    private int pageSize = 10;
    private String startTime;
    private Boolean status;//状态查询（true=已签收,false=待签收,null=全部）
    private String endTime;
    /**
     * True only between getDataByDate and the refresh it triggers, so that refresh keeps the date
     * range.
     */
    private boolean isSearch = false;

    public static ExpressFragment getInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ExpressFragment expreessFragment = new ExpressFragment();
        expreessFragment.setArguments(bundle);
        return expreessFragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mailpackageList = new ArrayList<>();
        adapter = new TempAdapter(mailpackageList);
        adapter.bindToRecyclerView(recyler_report);
        recyler_report.setLayoutManager(new LinearLayoutManager(getContext()));
        // A missing argument also reads as -1.
        int tempStatus = getArguments().getInt("status", -1);

        // Maps the int argument to the three-way filter: -1 gives null, 0 gives false and any
        // other value gives true.
        if (tempStatus == -1) {
            status = null;
        } else if (tempStatus == 0) {
            status = false;
        } else {
            status = true;
        }

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyler_report);

        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                pageIndex = 1;
                // A refresh not started by getDataByDate, such as a pull or the first load, clears
                // the date range. The flag is then reset, so the pull after a search shows all
                // dates again.
                if (!isSearch) {
                    startTime = "";
                    endTime = "";
                }
                isSearch = false;
                mailpackageList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpressDatailsActivity.show(getContext(), mailpackageList.get(position));
            }
        });
    }

    /**
     * Requests page pageIndex of pageSize packages using the project id, date range and signed
     * filter, and appends a successful page. On page 1 it also stops the spinner and shows the
     * empty view when nothing came back. With pageSize 10 and a record count of 25, pages 1 and 2
     * raise pageIndex to 2 and 3, and page 3 brings the total to 25, so load-more ends. Failures
     * stop the spinner on page 1 and mark load-more failed with pageIndex unchanged, so the same
     * page is retried; they also show an error dialog.
     */
    void getData() {
        addDisposable(loadDisposable = Api.dataPageExpress(null, pageSize, pageIndex
                , Account.projectId, startTime, endTime,
                null, status, null)
                .subscribe(re -> {
                    if (re.isSuccssed()) {
                        adapter.addData(re.getData());

                        if (pageIndex == 1) {
                            smart_refresh_layout.finishRefresh();
                            adapter.setNewData(mailpackageList);
                            if (mailpackageList.size() == 0) {
                                adapter.setEmptyView(R.layout.view_empty);
                            }
                        }

                        adapter.loadMoreComplete();
                        if (mailpackageList.size() >= re.getRecordCount()) {
                            adapter.loadMoreEnd();
                        } else {
                            pageIndex++;
                        }

                    } else {
                        if (pageIndex == 1) {
                            smart_refresh_layout.finishRefresh();
                        }
                        adapter.loadMoreFail();
                        showErrorDialog(re.getCode(), re.getMessage());
                    }
                }, e -> {
                    e.printStackTrace();
                    if (pageIndex == 1) {
                        smart_refresh_layout.finishRefresh();
                    }

                    adapter.loadMoreFail();
                    showErrorDialog(1, "获取数据失败");
                }));
    }


    /**
     * Sets the range for this refresh and its load-more pages, and triggers a refresh that
     * reloads from page 1.
     */
    public void getDataByDate(String startDate, String endDate) {
        startTime = startDate;
        endTime = endDate;
        isSearch = true;
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        smart_refresh_layout.autoRefresh();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_express;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Binds one package per row; the signed state picks the icon, label, colour and which date is
     * shown.
     */
    public class TempAdapter extends BaseQuickAdapter<Mailpackage, BaseViewHolder> {
        public TempAdapter(@Nullable List<Mailpackage> data) {
            super(R.layout.cell_mailpackage, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Mailpackage item) {
            helper.setText(R.id.new_company, item.getExpressNo());
            helper.setText(R.id.new_receivor, item.getReceiveName());
            helper.setText(R.id.new_receiveraddress, item.getReceiveAddress());

            // Unsigned packages show the send date and signed ones the receive date. The date
            // caption is made invisible, not removed, when that timestamp is 0, while the date
            // text is still set from it.
            if (!item.isStatus()) {
                helper.setImageResource(R.id.ig_statu, R.mipmap.wait_get);
                helper.setText(R.id.new_nonereceiver, "待签收");
                helper.setTextColor(R.id.new_nonereceiver, Color.parseColor("#2996d7"));
                helper.setText(R.id.date_dsc, "派件日期:");
                helper.setVisible(R.id.date_dsc, item.getSendTime() != 0);
                helper.setText(R.id.date, DateUtil.getDay(item.getSendTime()));

            } else {
                helper.setImageResource(R.id.ig_statu, R.mipmap.has_get);
                helper.setText(R.id.new_nonereceiver, "已签收");
                helper.setTextColor(R.id.new_nonereceiver, Color.parseColor("#FF5BD6AD"));
                helper.setText(R.id.date_dsc, "签收日期:");
                helper.setVisible(R.id.date_dsc, item.getReceiveTime() != 0);
                helper.setText(R.id.date, DateUtil.getDay(item.getReceiveTime()));
            }

            helper.setText(R.id.phonenumber, item.getReceiveMobile());
        }
    }
}
