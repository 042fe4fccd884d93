/*
 * Shows a pull-to-refresh list of patrol tasks that loads one page at a time, filtered by the
 * status passed to getInstance and by a patrol class set later through ChangePatrolClass. A
 * refresh resets pageIndex, bumps loadGeneration, empties the shared list and calls getData.
 * Scrolling to the end calls getData again for the next page. getData tags each request with the
 * generation current when it was sent, so replies that arrive after a refresh are dropped. Tapping
 * a row opens the editable patrol screen or the task history, and the row button opens report
 * entry or report details, each chosen from that row's own fields.
 */
package com.sybevik.pm.fragments.patrol;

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
import com.sybevik.pm.activity.patrol.PatrolActivity;
import com.sybevik.pm.activity.patrol.PatrolHistoryItemActivity;
import com.sybevik.pm.activity.patrolReport.PatrolReportAddActivity;
import com.sybevik.pm.activity.patrolReport.PatrolReportDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScPatrolTask;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PatrolTaskFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycer)
    RecyclerView recycer;

    /**
     * Backing list shared with the adapter and read by position in the click handlers; refresh
     * clears it in place instead of replacing it, so the adapter and handlers keep pointing at the
     * same object.
     */
    private List<ScPatrolTask> scPatrolTaskList;
    private Adapter adapter;

    private final int pageSize = 20;
    /**
     * 1-based number of the next page to fetch; it only advances after a successful page that was
     * not the last, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Bumped on each refresh so responses for an earlier list are dropped.
     */
    private int loadGeneration;
    /**
     * Status filter sent with every page request; null sends no status.
     */
    private Integer status;
    /**
     * Null until ChangePatrolClass picks a class; null asks for all classes.
     */
    private Integer patrolClassId;

    /**
     * The status travels in the arguments Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static PatrolTaskFragment getInstance(int status) {
        PatrolTaskFragment patrolTaskFragment = new PatrolTaskFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        patrolTaskFragment.setArguments(arguments);
        return patrolTaskFragment;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        status = getArguments().getInt("status");
        scPatrolTaskList = new ArrayList<>();

        // The Bundle holds a primitive, so -1 stands for no status and is swapped for null before
        // any request is made.
        if (status == -1) {
            status = null;
        }

        adapter = new Adapter(scPatrolTaskList);
        adapter.bindToRecyclerView(recycer);
        recycer.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fires when the list is scrolled to its end and fetches whatever pageIndex the last
        // successful page left behind.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycer);
        //点击条目
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //分流
                ScPatrolTask patrolItem = scPatrolTaskList.get(position);
                long now = System.currentTimeMillis();

                // The window is inclusive at both ends: with begin 08:00, end 18:00 and now 12:00
                // the task is active, and at 18:00:01 it is not.
                boolean timeIsOnAct = (patrolItem.getBeginTime().getTime() <= now && patrolItem.getEndTime().getTime() >= now);
                //根据当前时间 是否在 任务活动时间内
                //可编辑条件

                if (timeIsOnAct && (patrolItem.getStatus() != 2) && Account.userId.equals(patrolItem.getManagerId())) {
                    // Reached only when the window is active, the status is not 2 and the current
                    // user is the task's manager; any other case, such as an active task managed
                    // by someone else, goes to the read-only history.
                    PatrolActivity.show(getContext(), patrolItem.getId(), patrolItem.getPatrolClassId(), patrolItem.getTitle());
                } else {
                    PatrolHistoryItemActivity.show(getContext(), patrolItem.getId());
                }
            }
        });

        //条目中点击事件  添加报告
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //报告状态 2：查看已提交的报告，1：新增报告
                if (view.getId() == R.id.add_patrol_report) {
                    if (scPatrolTaskList.get(position).getReportStatus() == 2) {
                        PatrolReportDetailsActivity.show(getContext(), scPatrolTaskList.get(position));
                    } else if (scPatrolTaskList.get(position).getReportStatus() == 1) {
                        PatrolReportAddActivity.show(getContext(), scPatrolTaskList.get(position));
                    }
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The order matters: the generation is bumped and the list emptied before getData,
                // so the new page 1 is not mixed with rows or late replies from the earlier list.
                pageIndex = 1;
                loadGeneration++;
                scPatrolTaskList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh routes the first load through the same onRefresh reset as a manual pull,
        // rather than calling getData directly.
        refresh.autoRefresh();
    }

    void getData() {
        // Snapshot of the generation at send time, compared on reply against the live field.
        final int requestGeneration = loadGeneration;
        addDisposable(Api.dataPagePatrolTask(pageIndex, pageSize, status, patrolClassId)
                .subscribe(new Consumer<Result<List<ScPatrolTask>>>() {
                    @Override
                    public void accept(Result<List<ScPatrolTask>> result) throws Exception {
                        if (requestGeneration != loadGeneration) {
                            return;
                        }
                        // Only page 1 comes from a refresh, so only page 1 stops the refresh
                        // indicator.
                        if (pageIndex == 1) {
                            refresh.finishRefresh();
                        }
                        if (result.getCode() == 0) {
                            // addData appends the page; for page 1, setNewData then sets the
                            // shared list as the adapter's data again.
                            adapter.addData(result.getData());
                            if (pageIndex == 1) {
                                adapter.setNewData(scPatrolTaskList);
                            }
                            adapter.loadMoreComplete();
                            // Stops paging once the fetched pages cover recordCount: with 45
                            // records and 20 per page, page 1 (20) and page 2 (40) advance
                            // pageIndex, and page 3 (60 >= 45) ends load-more.
                            if (pageIndex * pageSize >= result.getRecordCount()) {
                                adapter.loadMoreEnd();
                            } else {
                                pageIndex++;
                            }
                        } else {
                            // A non-zero code marks load-more as failed so it can be retried, and
                            // shows the server's code and message.
                            adapter.loadMoreFail();
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (requestGeneration != loadGeneration) {
                            return;
                        }
                        // Network or parsing errors take the same path but with code 0 and a fixed
                        // message; pageIndex stays where it was.
                        adapter.loadMoreFail();
                        showErrorDialog(0, "获取数据失败");
                        if (pageIndex == 1) {
                            refresh.finishRefresh();
                        }
                    }
                }));
    }

    /**
     * -1 means all classes. autoRefresh then fires onRefresh, which resets paging and reloads with
     * the new filter.
     */
    public void ChangePatrolClass(int classId) {
        if (classId == -1) {
            //全部
            patrolClassId = null;
        } else {
            // 不为-1，即选中的class  id
            patrolClassId = classId;
        }
        refresh.autoRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_patrol_task;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: this fragment calls Api directly.
        return null;
    }


    class Adapter extends BaseQuickAdapter<ScPatrolTask, BaseViewHolder> {

        public Adapter(@Nullable List<ScPatrolTask> data) {
            super(R.layout.cell_patrol_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScPatrolTask item) {
            // Begin and end dates are shown as one yyyy-MM-dd~yyyy-MM-dd range.
            helper.setText(R.id.time, DateUtil.ts2str(item.getBeginTime(), "yyyy-MM-dd") + "~" + DateUtil.ts2str(item.getEndTime(), "yyyy-MM-dd"));
            helper.setText(R.id.project_name, item.getTitle());
            helper.setText(R.id.principal, item.getManagerName());
            helper.setText(R.id.bad_count, "" + item.getRepairCount());
            helper.setText(R.id.location_total, "" + item.getAllCount());
            helper.setText(R.id.location_compete, "" + item.getDoneCount());
            // The unfinished count is derived: 10 in total with 7 done shows 3.
            helper.setText(R.id.location_uncompete, String.valueOf(item.getAllCount() - item.getDoneCount()));
            helper.setText(R.id.has_error, "" + item.getFailCount());
            helper.setText(R.id.lin_name, item.getPatrolLineName());
            //是否显示提交报告，查看报告按钮的逻辑
            if ((item.getStatus() == 2) && (item.getReportStatus() == 1)) {
                //提交巡检报告按钮
                helper.setGone(R.id.add_patrol_report, true);
                // Passing true to setGone keeps the button visible. It reads submit when the
                // status is 2 and no report exists yet (reportStatus 1), reads view when a report
                // exists (reportStatus 2), and is removed from the layout otherwise.
                helper.setText(R.id.add_patrol_report, "提交报告");
            } else if (item.getReportStatus() == 2) {

                //查看已提交的巡检报告按钮
                helper.setGone(R.id.add_patrol_report, true);
                helper.setText(R.id.add_patrol_report, "查看报告");
            } else {
                //其他情况不显示按钮
                helper.setGone(R.id.add_patrol_report, false);
            }
            // Registers the button with the adapter so its taps reach onItemChildClick with the
            // row position.
            helper.addOnClickListener(R.id.add_patrol_report);
        }

    }

}
