/*
 * Shows a paged, pull-to-refresh list of reports, filtered by an optional status and date range. A
 * refresh increments requestSeq, goes back to page 1, empties the shared list and calls getData.
 * The adapter's load-more callback calls getData again for the next page. A reply is dropped if
 * requestSeq has changed since its request began, so answers from an older refresh never reach the
 * list. Tapping a row opens the details screen for that report.
 */
package com.sybevik.pm.fragments.report;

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
import com.sybevik.pm.activity.report.ReportDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Report;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recyler_report)
    RecyclerView recyler_report;
    /**
     * 1-based page number sent to the server. It is reset to 1 on refresh and raised by one after
     * each successful page that still leaves rows to fetch.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Passed to myAdapter as its data list. onRefresh clears it and then notifies the adapter.
     */
    private List<Report> reportList;
    private MyAdapter myAdapter;
    private String managerName;
    private String startTime;
    private String endTime;
    /**
     * Null means no status filter. It comes from the "status" argument, where -1 becomes null.
     */
    private Integer status;
    /**
     * Refresh counter. Each getData call captures it and ignores its own reply if a refresh has
     * happened since.
     */
    private int requestSeq;
    /**
     * The status goes into the arguments Bundle, so it is still readable in initWidget after the
     * fragment is re-created. Pass -1 for all statuses.
     */
    public static ReportFragment getInstance(int status) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status" , status);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Triggers the refresh listener, so the first page loads through the same path as a manual
        // pull.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        status = getArguments().getInt("status");
        // -1 is the "all statuses" value from getInstance. Null is passed to the request in place
        // of a status.
        if (status == -1) {
            status = null;
        }
        reportList = new ArrayList<>();
        myAdapter = new MyAdapter(reportList);
        myAdapter.bindToRecyclerView(recyler_report);
        recyler_report.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        },recyler_report);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Increment first so any request still in flight is ignored when it answers. Then
                // start again from page 1 with an empty list.
                requestSeq++;
                pageIndex = 1;
                reportList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //报事管理的详情
                ReportDetailsActivity.show(getContext() , reportList.get(position));
            }
        });
    }

    public void getData(){
        // Snapshot of requestSeq, compared when the reply arrives.
        final int seq = requestSeq;
        // Asks for page pageIndex of pageSize rows with the current date range and status. The
        // subscription is registered through addDisposable.
        addDisposable(Api.dataPageRepair(pageIndex,pageSize,startTime,endTime,null,status,false).subscribe(new Consumer<Result<List<Report>>>() {
            @Override
            public void accept(Result<List<Report>> listResult) throws Exception {
                if (seq != requestSeq) {
                    return;
                }
                if(listResult.isSuccssed()){
                    myAdapter.addData(listResult.getData());
                    // Only a request started by a refresh runs with pageIndex 1, because pageIndex
                    // only grows after a successful page.
                    if(pageIndex == 1){
                        smart_refresh_layout.finishRefresh();
                        myAdapter.setNewData(reportList);
                        // An empty first page shows the empty layout instead of a blank list.
                        if(reportList.size() == 0){
                            myAdapter.setEmptyView(R.layout.view_empty);
                        }
                    }

                    myAdapter.loadMoreComplete();
                    // Example: recordCount 23 with pageSize 10. After pages 1 and 2 the list holds
                    // 20, so pageIndex becomes 3. Page 3 brings it to 23, and loadMoreEnd stops
                    // further load-more calls.
                    if(reportList.size() >= listResult.getRecordCount()){
                        myAdapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                    }
                } else {
                    if(pageIndex == 1){
                        smart_refresh_layout.finishRefresh();
                    }
                    // pageIndex is not changed on failure, so a retry asks for the same page
                    // again.
                    myAdapter.loadMoreFail();
                    showErrorDialog(listResult.getCode(), listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (seq != requestSeq) {
                    return;
                }
                if(pageIndex == 1){
                    smart_refresh_layout.finishRefresh();
                }
                myAdapter.loadMoreFail();
                showErrorDialog(0, "获取数据失败");
            }
        }));
    }

    /**
     * Stores the range and runs a full refresh. The range stays in use for every later refresh and
     * page.
     */
    public void getDataByDate(String startTime,String endTime){
        this.startTime = startTime;
        this.endTime = endTime;
        smart_refresh_layout.autoRefresh();
    }

    /**
     * 根据报事的状态返回显示的文字
     */
    public String getStatus(Report item){
        String statusStr = "";
        // Codes 0 to 4 each have a label. Any other code returns the empty string.
        switch (item.getStatus()){
            case 0:
                statusStr = "待派单";
                break;
            case 1:
                statusStr = "待处理";
                break;
            case 2:
                statusStr = "处理中";
                break;
            case 3:
                statusStr = "已处理";
                break;
            case 4:
                statusStr = "已点评";
                break;
        }
        return statusStr;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Binds each Report into the cell_report layout.
     */
    class MyAdapter extends BaseQuickAdapter<Report,BaseViewHolder>{

        public MyAdapter(@Nullable List<Report> data) {
            super(R.layout.cell_report, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Report item) {
            helper.setText(R.id.report_id,String.valueOf(item.getId()));//报事id
            helper.setText(R.id.report_content,item.getNote());//报事内容
            helper.setText(R.id.report_people,item.getUserName());//报事人

            // Joins the non-empty parts with no separator. For example, project "A", building "3",
            // empty room and location "East" give "A3East".
            String location = "";
            if(!TextUtils.isEmpty(item.getProjectName())){
                location += item.getProjectName();
            }
            if(!TextUtils.isEmpty(item.getBuildName())){
                location += item.getBuildName();
            }
            if(!TextUtils.isEmpty(item.getRoomName())){
                location += item.getRoomName();
            }
            if(!TextUtils.isEmpty(item.getLocation())){
                location += item.getLocation();
            }
            helper.setText(R.id.report_location,location);//项目名称，楼号，房间名称，位置
            // The timestamp is formatted as year-month-day hour:minute.
            helper.setText(R.id.report_time, DateUtil.ts2str(item.getAddDateTime(), "yyyy-MM-dd HH:mm"));//时间

            helper.setText(R.id.tx_report_state, getStatus(item));
            // Only user types "m" and "c" get an origin label; other types clear it.
            if("m".equals(item.getUserType())){
                helper.setText(R.id.report_type,"(来自：员工报事)");
            } else if("c".equals(item.getUserType())){
                helper.setText(R.id.report_type,"(来自：客户报事)");
            } else {
                helper.setText(R.id.report_type,"");
            }
        }
    }
}
