/*
 * Lists submitted patrol task reports page by page, with pull-to-refresh, load-more, a search
 * popup and long-press deletion. scPatrolTaskList is the adapter's data, so the refresh listener,
 * getData and deleteReport change what is shown by editing it and notifying the adapter. Every
 * page load goes through getData, which reads pageIndex and the filter fields. It advances
 * pageIndex only after a page arrives while records remain. A refresh resets paging and bumps
 * requestGeneration, which getData checks so that late replies cannot add rows to the new list.
 */
package com.sybevik.pm.activity.patrolReport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.PatrolReportSerchPopupwindow;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScPatrolTask;
import com.sybevik.pm.model.bean.ScProject;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PatrolReportActivity extends ToolbarActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.la_opration)
    View la_opration;
    @BindView(R.id.tx_selectAll)
    TextView tx_selectAll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Starts as the account's project and is replaced by the project chosen in the search popup.
     */
    private int projectId;
    private String keyWords;
    private String startTime;
    private String endTime;
    /**
     * One-based index of the next page to request.
     */
    private int pageIndex=1;
    private int pageSize=20;
    /**
     * Advanced on every refresh; replies to requests made before the latest refresh are ignored.
     */
    private int requestGeneration;
    /**
     * Passed to the adapter as its data; the refresh and delete paths edit it directly and then
     * call notifyDataSetChanged.
     */
    private List<ScPatrolTask> scPatrolTaskList;
    private Adapter myAdapter;
    private PatrolReportSerchPopupwindow patrolReportSerchPopupwindow;

    public static void show(Context c){
        Intent i =new Intent(c,PatrolReportActivity.class);
        c.startActivity(i);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        projectId= Account.projectId;
        scPatrolTaskList=new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new Adapter(scPatrolTaskList);
        myAdapter.bindToRecyclerView(recycler);
        // Order matters: the page is reset and the generation advanced before clearing, so a reply
        // still in flight is discarded instead of being appended to the emptied list.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestGeneration++;
                scPatrolTaskList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatrolReportDetailsActivity.show(PatrolReportActivity.this,scPatrolTaskList.get(position));
            }
        });
        // Each load-more request fetches whatever page pageIndex currently points to.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        },recycler);

        // Fires the refresh listener above, so the first page loads as the screen opens.
        refresh.autoRefresh();
        /**
         * 删除汇报
         */
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The row and its time area stay highlighted while the confirm dialog is open;
                // both buttons lead to restoring the plain colors.
                View la_time = view.findViewById(R.id.la_time);
                view.setBackgroundResource(R.color.blue_100);
                la_time.setBackgroundResource(R.color.blue_100);

                // Not cancelable, so the dialog can only end through a button, and each button
                // path clears the highlight.
                new AlertDialog.Builder(PatrolReportActivity.this,5).setTitle("提示").setMessage("删除该条物料？").setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The report id and position are those of the long-pressed row.
                                deleteReport(view,la_time,scPatrolTaskList.get(position).getId(),position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.setBackgroundResource(R.color.white);
                                la_time.setBackgroundColor(Color.parseColor("#f9f9f9"));
                            }
                        })
                        .show();
                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // A confirmed search replaces the project and date range, then refreshes, which restarts
        // from page 1 with the new filters.
        patrolReportSerchPopupwindow = new PatrolReportSerchPopupwindow(this, recycler, new PatrolReportSerchPopupwindow.CallBack() {
            @Override
            public void onSuccess(ScProject project,String start,String end) {

                projectId=project.getId();
                startTime=start;
                endTime=end;
                pageIndex=1;
                refresh.autoRefresh();
            }
        });
    }
    @OnClick(R.id.search)
    void search(){
        patrolReportSerchPopupwindow.show();
    }

    /**
     * Paging example with pageSize 20 and 45 records: page 1 ends at 20, below 45, so pageIndex
     * becomes 2. Page 2 ends at 40, so pageIndex becomes 3. Page 3 gives 60 >= 45, so loadMoreEnd
     * stops further loading and pageIndex stays 3.
     */
    void getData(){
        // Captured now so the reply can be compared with the generation current when it arrives.
        final int generation = requestGeneration;
        Api.listPatrolTaskReport(pageSize,pageIndex,projectId,"",keyWords,startTime, endTime)
                .subscribe(new Consumer<Result<List<ScPatrolTask>>>() {
                    @Override
                    public void accept(Result<List<ScPatrolTask>> result) throws Exception {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A page-1 reply ends the refresh animation.
                        if (pageIndex==1){
                            refresh.finishRefresh();
                        }
                        if (result.getCode()==0){
                            // addData appends the page to the adapter's data; for page 1 the
                            // adapter is then reset to that same list, which holds just this page.
                            myAdapter.addData(result.getData());
                            if (pageIndex==1){
                                myAdapter.setNewData(scPatrolTaskList);
                            }
                            myAdapter.loadMoreComplete();
                            // Rows loaded so far are counted as pageIndex * pageSize, with the
                            // last page counted as full.
                            if (pageIndex * pageSize >= result.getRecordCount()) {
                                myAdapter.loadMoreEnd();
                            }else{
                                pageIndex++;
                            }
                        }else{
                            // A failed page leaves pageIndex unchanged, so the next load-more
                            // retries the same page.
                            myAdapter.loadMoreFail();
                            showErrorDialog(result.getCode(),result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged before the generation check, so stale failures are still printed.
                        ThrowableExtension.printStackTrace(throwable);
                        if (generation != requestGeneration) {
                            return;
                        }
                        myAdapter.loadMoreFail();
                        if (pageIndex==1){
                            refresh.finishRefresh();

                        }

                    }
                });

    }

    /**
     * 删除已汇报的工单
     */
    void deleteReport(View v,View view,int id,int position){
        // Sends UndoReport for the report id. v is the pressed row and view is its time area; both
        // lose the highlight on every outcome.
        showLoadingDialog("");
        Api.operatePatrolTaskReport("UndoReport",id,null,null)
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        v.setBackgroundResource(R.color.white);
                        view.setBackgroundColor(Color.parseColor("#f9f9f9"));
                        if(result.getCode() == 0){
                            showSuccess("删除成功");
                            // Only a successful undo removes the row, at the position captured
                            // when it was long-pressed.
                            scPatrolTaskList.remove(position);
                            myAdapter.notifyDataSetChanged();
                        }else{
                            showErrorDialog(result.getCode(),result.getMessage());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ThrowableExtension.printStackTrace(throwable);
                        showErrorDialog(0,"删除失败");
                        v.setBackgroundResource(R.color.white);
                        view.setBackgroundColor(Color.parseColor("#f9f9f9"));
                    }
                });
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patrol_report;
    }

    /**
     * No presenter: this screen calls Api directly.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    /**
     * Fills each cell_patrolreport row from one ScPatrolTask.
     */
    public class Adapter extends BaseQuickAdapter<ScPatrolTask,BaseViewHolder>{

        public Adapter(@Nullable List<ScPatrolTask> data) {
            super(R.layout.cell_patrolreport, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScPatrolTask item) {
            helper.setText(R.id.tx_company,item.getProjectName());//项目
            // Counts are converted to strings, since an int passed to setText would be read as a
            // string resource id.
            helper.setText(R.id.tx_all,String.valueOf(item.getAllCount()));//总数
            helper.setText(R.id.tx_error,String.valueOf(item.getFailCount()));//异常数
            helper.setText(R.id.tx_report,String.valueOf(item.getRepairCount())); //工单数
            // The report timestamp is formatted as a date plus 24-hour time.
            helper.setText(R.id.tx_time, DateUtil.ts2str(item.getReportDateTime(),"yyyy-MM-dd HH:mm:ss"));//汇报时间
            helper.setText(R.id.tx_manger,item.getManagerName());//经理
        }
    }
}
