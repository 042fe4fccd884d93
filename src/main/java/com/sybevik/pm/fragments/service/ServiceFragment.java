/*
 * Shows a paged, pull-to-refresh list of service requests, filtered by status, audit status and an
 * optional date range. Each refresh increments requestGeneration, goes back to page 1, clears the
 * shared list and calls getData. A refresh can come from a pull, first load, becoming visible, or
 * getDataByDate. Load-more calls getData for the following page. Replies that arrive after a newer
 * refresh has started are ignored. A date range is kept only for the refresh that getDataByDate
 * starts; any other refresh clears it.
 */
package com.sybevik.pm.fragments.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.service.ServicerquestDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.bean.Servicerequest;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recyler_report)
    RecyclerView recyler_report;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Shared with the adapter as its data list. Page 1 is added here directly, and later pages are
     * appended through the adapter.
     */
    private List<Servicerequest> mailpackageList = new ArrayList<>();
    private TempAdapter adapter;
    /**
     * status and auditStatus are both null only when both arguments are -1. Otherwise both are
     * sent as given, even if just one of them is -1.
     */
    private Integer status;
    private Integer auditStatus;
    private String startTime;
    private String endTime;
    /**
     * Refresh counter. getData captures it, and replies from an older value are dropped.
     */
    private int requestGeneration;
    /**
     * Set by getDataByDate so the next refresh keeps the date range. That refresh resets it.
     */
    private boolean isSearch = false;

    public static ServiceFragment getInstance(int status, int auditStatus) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("auditStatus", auditStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        int status = getArguments().getInt("status");
        int auditStatus = getArguments().getInt("auditStatus");
        if (status == -1 && auditStatus == -1) {
            this.status = null;
            this.auditStatus = null;
        } else {
            this.status = status;
            this.auditStatus = auditStatus;
        }
        adapter = new TempAdapter(mailpackageList);
        adapter.bindToRecyclerView(recyler_report);
        recyler_report.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyler_report);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                // Incremented before anything else, so requests still in flight are ignored when
                // they answer.
                requestGeneration++;
                // A refresh not started by getDataByDate clears the range. For example, a pull
                // after a date search reloads with no dates.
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

                //打开详情
                if (mailpackageList == null) {
                    return;
                }
                // Ignores positions past the end of the list, such as a tap that arrives after a
                // refresh has cleared it.
                if (mailpackageList.size() <= position) {
                    return;
                }
                Servicerequest servicerequest = mailpackageList.get(position);
                ServicerquestDetailsActivity.show(getActivity(), servicerequest);
            }
        });
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        smart_refresh_layout.autoRefresh();
    }

    public void getDataByDate(String startTime,String endTime){
        this.startTime = startTime;
        this.endTime = endTime;
        isSearch = true;
        smart_refresh_layout.autoRefresh();
    }

    void getData() {
        // Snapshot of requestGeneration, checked in both callbacks.
        final int generation = requestGeneration;

        addDisposable(Api.getServicerequest(pageSize, pageIndex , status, auditStatus,startTime,endTime)
            .subscribe(listResult -> {
                if (generation != requestGeneration) {
                    return;
                }
                if (listResult.isSuccssed()) {
                    // Page 1 fills the list directly and rebinds it with setNewData. Later pages
                    // are appended with addData.
                    if (pageIndex == 1) {
                        mailpackageList.addAll(listResult.getData());
                        smart_refresh_layout.finishRefresh();
                        adapter.setNewData(mailpackageList);

                        if (mailpackageList.size() == 0) {
                            adapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        adapter.addData(listResult.getData());
                    }

                    adapter.loadMoreComplete();
                    // Example: recordCount 15. Page 1 gives 10, so pageIndex becomes 2. Page 2
                    // gives 5, reaching 15, and loadMoreEnd stops further loading.
                    if (mailpackageList.size() >= listResult.getRecordCount()) {
                        adapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                    }
                } else {
                    // Only a page-1 request is tied to the refresh indicator, so only then is it
                    // stopped.
                    if (pageIndex == 1) {
                        smart_refresh_layout.finishRefresh();
                    }
                    // pageIndex is not changed on failure, so the next load-more asks for the same
                    // page.
                    adapter.loadMoreFail();
                    showErrorDialog(listResult.getCode(), listResult.getMessage());
                }
            }, throwable -> {
                if (generation != requestGeneration) {
                    return;
                }
                throwable.printStackTrace();
                if (pageIndex == 1) {
                    smart_refresh_layout.finishRefresh();
                }
                adapter.loadMoreFail();
                showErrorDialog(1, "获取数据失败");
            })) ;
    }

    /**
     * Refreshes each time the fragment becomes visible. That refresh also clears any date range
     * not set just before by getDataByDate.
     */
    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    class TempAdapter extends BaseQuickAdapter<Servicerequest, BaseViewHolder> {

        public TempAdapter(@Nullable List<Servicerequest> data) {
            super(R.layout.cell_servicerequest, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Servicerequest item) {

            helper.setText(R.id.customer, item.getMemberName()); //来自
            helper.setText(R.id.descrition, item.getServiceTitle()); //描述
            helper.setText(R.id.appusername, item.getContact());
            helper.setText(R.id.time, item.getBeginTime());
            // Concatenating with "" turns the id into a String before setText.
            helper.setText(R.id.report_id, "" + item.getId());

            // The pairs status/auditStatus 2/2, 1/2 and 1/1 each get an icon and a label. Any
            // other pair with auditStatus 0 gets a fourth label. All remaining pairs leave
            // ig_status and text_status untouched.
            if (item.getStatus() == 2 && item.getAuditStatus() == 2) {
                helper.setImageResource(R.id.ig_status , R.mipmap.service_finish);
                helper.setText(R.id.text_status, "已处理");
            } else if (item.getStatus() == 1 && item.getAuditStatus() == 2) {
                helper.setImageResource(R.id.ig_status , R.mipmap.service_time);
                helper.setText(R.id.text_status, "待处理");
            } else if (item.getStatus() == 1 && item.getAuditStatus() == 1) {
                helper.setImageResource(R.id.ig_status , R.mipmap.service_time);
                helper.setText(R.id.text_status, "待审批");
            } else if (item.getAuditStatus() == 0){
                helper.setImageResource(R.id.ig_status , R.mipmap.service_time);
                helper.setText(R.id.text_status, "已拒绝");
            }

        }
    }

}
