/*
 * Lists the patrol points recorded under one task and opens the detail screen for a point that is
 * tapped. Pull-to-refresh clears the shared list and calls getData, which appends the server's
 * items and ends the refresh. autoRefresh runs that same path once at start-up, so there is no
 * separate first load. Taps on points with status 0 are ignored, and any other tap passes the
 * point's fields to PatrolHistoryCheckActivity.show.
 */
package com.sybevik.pm.activity.patrol;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.bean.PatrolItemData;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PatrolHistoryItemActivity extends ToolbarActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    /**
     * Backing list shared with MyAdapter: a refresh clears it and getData refills it in place.
     */
    private List<PatrolItemData> scPatrolItemList;
    private MyAdapter myAdapter;
    private int taskId;

    public static void show(Context context, int taskId) {
        Intent intent = new Intent(context, PatrolHistoryItemActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patrol_history_item;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Without the extra, the task id is 0.
        taskId = getIntent().getIntExtra("taskId", 0);
        scPatrolItemList = new ArrayList<>();
        myAdapter = new MyAdapter(scPatrolItemList);
        // Binding attaches the adapter to the RecyclerView, which the layout-id form of
        // setEmptyView used in getData needs for inflating.
        myAdapter.bindToRecyclerView(recycer);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request keeps the list empty while it loads, so it never
                // holds old and new items at the same time.
                scPatrolItemList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
        // Fires the listener above, which performs the initial load.
        refresh.autoRefresh();
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatrolItemData item = scPatrolItemList.get(position);
                // Only items with a non-zero status open the detail. The item code is passed as
                // the project and the item type as the location, matching how the cells label
                // them.
                if (item.getStatus() != 0) {
                    PatrolHistoryCheckActivity.show(PatrolHistoryItemActivity.this
                            , item.getId()
                            , item.getItemId()
                            , item.getItemCode()
                            , item.getItemType()
                            , item.getManagerName()
                            , item.getItemName()
                            , DateUtil.getMillon(item.getAddDateTime())
                    );
                }
            }
        });
    }

    /**
     * finishRefresh runs on every outcome, so the refresh indicator always closes. On code 0 the
     * items are appended and loadMoreEnd marks that no further page follows. On a failed code or a
     * stream error, the error layout becomes the empty view.
     */
    void getData() {
        addDisposable(Api.listPatrolTaskItem(taskId).subscribe(
                result -> {
                    refresh.finishRefresh();
                    if (result.getCode() == 0) {
                        scPatrolItemList.addAll(result.getData());
                        myAdapter.notifyDataSetChanged();
                        myAdapter.loadMoreEnd();
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                        myAdapter.setEmptyView(R.layout.view_error);
                    }

                }, e -> {
                    ThrowableExtension.printStackTrace(e);
                    myAdapter.setEmptyView(R.layout.view_error);
                    refresh.finishRefresh();
                }));
    }

    public class MyAdapter extends BaseQuickAdapter<PatrolItemData, BaseViewHolder> {
        public MyAdapter(@Nullable List<PatrolItemData> data) {
            super(R.layout.cell_patrol_point, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PatrolItemData item) {
            holder.setText(R.id.tx_name, item.getItemName());
            holder.setText(R.id.tx_project, item.getItemCode());
            holder.setText(R.id.tx_location, item.getItemType());
            holder.setText(R.id.tx_oprationName, item.getManagerName());
            holder.setText(R.id.tx_oprationTime, DateUtil.getMillon(item.getAddDateTime()));
            // The type row shows only when the type is non-empty, since true here means visible.
            if (!TextUtils.isEmpty(item.getItemType())) {
                holder.setGone(R.id.llay_Type, true);
            } else {
                holder.setGone(R.id.llay_Type, false);
            }
        }
    }
}
