/*
 * Shows a paged, pull-to-refresh list of repair reports, filtered by a status given at creation
 * and an optional time range, and opens a detail screen when a row is tapped. A refresh can start
 * from firstLoad, from getDataByDate or from the user pulling down. Each refresh cancels any
 * running request, resets to page 1, empties the list and calls getData. Scrolling to the end
 * calls getData again for the next page. getData appends each page and advances pageIndex until
 * the loaded count reaches the server's record count, so reportList, pageIndex and loadDisposable
 * are state shared by all these callbacks.
 */
package com.sybevik.pm.fragments.dispatchReport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.dispatchReport.DispatchDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Report;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DispatchReportFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Backing list handed to the adapter in initWidget; row clicks index it by position and the
     * end-of-data check reads its size.
     */
    private List<Report> reportList;

    @BindView(R.id.recyler_report)
    RecyclerView recyler_report;
    private MyAdapter myAdapter;
    /**
     * 1-based page number for the next request; reset to 1 on refresh and raised only after a
     * successful page that still leaves records to load.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Handle of the latest request, kept so a refresh can cancel it before starting again from
     * page 1.
     */
    private Disposable loadDisposable;
    private String startTime;
    private String managerName;
    private String endTime;
    /**
     * Status filter sent to the query; null when the fragment was created with -1.
     */
    private Integer status;

    /**
     * Stores the status in the arguments bundle so initWidget can read it back after the fragment
     * is created.
     */
    public static DispatchReportFragment getInstance(int status) {
        DispatchReportFragment dispatchReportFragment = new DispatchReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        dispatchReportFragment.setArguments(bundle);
        return dispatchReportFragment;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Starts the first load through the refresh listener, which resets paging and clears the
        // list before calling getData.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        status = getArguments().getInt("status");
        // A value of -1 is sent to the query as null instead of as a status code.
        if (status == -1) {
            status = null;
        }

        reportList = new ArrayList<>();
        myAdapter = new MyAdapter(reportList);
        myAdapter.bindToRecyclerView(recyler_report);
        recyler_report.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fires when the list is scrolled to its end; getData then asks for pageIndex, which the
        // previous successful page already advanced.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyler_report);

        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cancels an in-flight page so its result cannot arrive after the reset below.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                pageIndex = 1;
                reportList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes reportList directly, which relies on it being the list the
                // adapter shows.
                DispatchDetailsActivity.show(getContext(),reportList.get(position));
            }
        });

    }

    /**
     * Requests page pageIndex of pageSize reports for the current status and time range, and
     * appends a successful page. On page 1 it also stops the refresh spinner and sets the empty
     * view if nothing was loaded. With pageSize 20 and a record count of 45: pages 1 and 2 leave
     * 20 and 40 loaded and raise pageIndex to 2 and 3. Page 3 reaches 45, so load-more is ended
     * and pageIndex stays 3. On a server error code or a thrown error, the spinner is stopped if
     * on page 1, load-more is marked failed and an error dialog is shown.
     */
    public void getData() {
        addDisposable(loadDisposable = Api.dataPageRepair(pageIndex, pageSize,
                startTime, endTime, null,
                status, true)
                .subscribe(new Consumer<Result<List<Report>>>() {
                    @Override
                    public void accept(Result<List<Report>> re) throws Exception {
                        if (re.getCode() == 0) {
                            myAdapter.addData(re.getData());
                            if(pageIndex==1) {
                                smart_refresh_layout.finishRefresh();
                                myAdapter.setNewData(reportList);
                                if (reportList.size() == 0) {
                                    myAdapter.setEmptyView(R.layout.view_empty);
                                }
                            }

                            myAdapter.loadMoreComplete();
                            // pageIndex is raised only when records remain, so the next load-more
                            // asks for the following page.
                            if (reportList.size() >= re.getRecordCount()) {
                                myAdapter.loadMoreEnd();
                            } else {
                                pageIndex++;
                            }
                        } else {
                            // pageIndex is left unchanged here, so a retried load-more requests
                            // the same page again.
                            if(pageIndex==1) {
                                smart_refresh_layout.finishRefresh();
                            }
                            myAdapter.loadMoreFail();
                            showErrorDialog(re.getCode(), re.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if(pageIndex==1) {
                            smart_refresh_layout.finishRefresh();
                        }

                        myAdapter.loadMoreFail();
                        showErrorDialog(0, "获取数据失败");
                    }
                }));
    }

    /**
     * Stores the range and triggers a refresh, so the query restarts from page 1 with these
     * bounds; the range stays in use for later pages and later refreshes.
     */
    public void getDataByDate(String startDate, String endDate) {
        startTime = startDate;
        endTime = endDate;
        smart_refresh_layout.autoRefresh();
    }

    /**
     * 获取状态值
     */
    public String getStatus(Report model) {
        // Maps status codes 0 to 4 to their display labels; any other code gives an empty string.
        String status = "";
        switch (model.getStatus()) {
            case 0:
                status = "待派单";
                break;
            case 1:
                status = "待处理";
                break;
            case 2:
                status = "处理中";
                break;
            case 3:
                status = "已处理";
                break;
            case 4:
                status = "已点评";
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dispatchreport;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Binds one report per row, taking the status label from the fragment's getStatus.
     */
    class MyAdapter extends BaseQuickAdapter<Report, BaseViewHolder> {
        public MyAdapter(@Nullable List<Report> data) {
            super(R.layout.cell_dispatchreport, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Report item) {
            helper.setText(R.id.report_id, String.valueOf(item.getId()));
            helper.setText(R.id.report_content, item.getNote());
            helper.setText(R.id.report_people, item.getManagerName());
            // Joins project, building, room and location text with no separator and skips empty
            // parts; for example, project "A" and room "101" with the others empty gives "A101".
            String location = "";
            if (!TextUtils.isEmpty(item.getProjectName())) {
                location = location + item.getProjectName();
            }
            if (!TextUtils.isEmpty(item.getBuildName())) {
                location = location + item.getBuildName();
            }
            if (!TextUtils.isEmpty(item.getRoomName())) {
                location = location + item.getRoomName();
            }

            if (!TextUtils.isEmpty(item.getLocation())) {
                location = location + item.getLocation();
            }

            helper.setText(R.id.report_location, location);
            helper.setText(R.id.report_time, DateUtil.ts2str(item.getAddDateTime(), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tx_report_state, getStatus(item));
            // Status 0 hides the la_people block entirely; every other status shows it.
            if (item.getStatus() == 0) {
                helper.setGone(R.id.la_people, false);
            } else {
                helper.setVisible(R.id.la_people, true);
            }
        }
    }


}
