/*
 * Shows a paged list of reminder rows fetched through Api.listReminding, with pull-to-refresh,
 * load-more and a search popup that sets project, building and date-range filters. initData wires
 * the adapter, the refresh listener and the popup, then calls autoRefresh, which resets paging and
 * calls getData. getData asks for page pageIndex of size pageSize with the current filters and
 * appends the rows. pageIndex moves on only after a successful page that is not judged the last.
 * The filter fields, pageIndex and remindCellList are shared by the refresh, load-more and popup
 * callbacks.
 */
package com.sybevik.pm.activity.expirationReminding;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.RemindSerchPopupwindow;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.RemindCell;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.ScProject;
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

public class ExpirationRemindingActivity extends ToolbarActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycer)
    RecyclerView recycer;

    /**
     * Page size and 1-based page number sent with each list request; pageIndex goes back to 1 on
     * every refresh.
     */
    private int pageSize = 30;
    private int pageIndex = 1;
    /**
     * Holds the latest list request so a refresh can dispose it before clearing, keeping a late
     * reply from landing in the emptied list.
     */
    private Disposable loadDisposable;

    /**
     * Backing list handed to the adapter, so clearing it and notifying the adapter empties the
     * screen.
     */
    private List<RemindCell> remindCellList;

    private MyAdapter myAdapter;

    private RemindSerchPopupwindow remindSerchPopupwindow;

    /**
     * Filters passed to listReminding; a null project or building means that filter is unset.
     */
    private Integer projectId;
    private Integer buildId;
    private Integer dateRange;

    public static void show(Context context) {
        Intent intent = new Intent(context, ExpirationRemindingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        remindCellList = new ArrayList();
        myAdapter = new MyAdapter(remindCellList);
        recycer.setAdapter(myAdapter);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        // Load-more fires when the list is scrolled to its end and reuses getData with whatever
        // pageIndex the last successful page left.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycer);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                // Paging is reset and the rows are cleared before page 1 is requested, so the new
                // first page replaces the old results instead of extending them.
                pageIndex = 1;
                remindCellList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });

        // A null project or building from the popup clears that filter; autoRefresh then reloads
        // from page 1 with the new values.
        remindSerchPopupwindow = new RemindSerchPopupwindow(this, refresh, new RemindSerchPopupwindow.CallBack() {
            @Override
            public void onSuccess(ScProject project, ScBuild scBuild, int range) {
                if (project == null) {
                    projectId = null;
                } else {
                    projectId = project.getId();
                }
                if (scBuild == null) {
                    buildId = null;
                } else {
                    buildId = scBuild.getId();
                }

                dateRange = range;
                refresh.autoRefresh();
            }
        });

        // First load: autoRefresh runs onRefresh, which requests page 1.
        refresh.autoRefresh();
    }


    @OnClick(R.id.search)
    void serch() {
        remindSerchPopupwindow.show();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_expiration_reminding;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * Binds a RemindCell to cell_reminding, showing asset id, name and location and the next
     * repair time formatted as yyyy-MM-dd by DateUtil.ts2str.
     */
    public class MyAdapter extends BaseQuickAdapter<RemindCell, BaseViewHolder> {

        public MyAdapter(@Nullable List<RemindCell> data) {
            super(R.layout.cell_reminding, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RemindCell item) {
            helper.setText(R.id.tx_assertId, item.getAssetId());
            helper.setText(R.id.tx_assertName, item.getAssetName());
            helper.setText(R.id.tx_endDate, DateUtil.ts2str(item.getNextRepairTime(), "yyyy-MM-dd"));
            helper.setText(R.id.tx_assetLocation, item.getLocation());
        }
    }

    /**
     * Passes empty strings as the first two arguments, then the stored filters and the paging
     * values.
     */
    public void getData() {
        loadDisposable = Api.listReminding("", "", projectId, buildId, dateRange, pageIndex, pageSize)
                .subscribe(new Consumer<Result<List<RemindCell>>>() {
                    @Override
                    public void accept(Result<List<RemindCell>> listResult) throws Exception {
                        // Only a page-1 request is started by the refresh layout, so only then is
                        // its spinner stopped.
                        if (pageIndex == 1)
                            refresh.finishRefresh();
                        if (listResult != null && listResult.getCode() == 0) {
                            myAdapter.addData(listResult.getData());
                            if (pageIndex == 1)
                                myAdapter.setNewData(remindCellList);

                            myAdapter.loadMoreComplete();
                            // With pageSize 30 and a recordCount of 75, page 1 gives 30, not above
                            // 75, so pageIndex becomes 2. Page 2 gives 60, so it becomes 3. Page 3
                            // gives 90, above 75, so load-more ends.
                            if (pageIndex * pageSize > listResult.getRecordCount()) {
                                myAdapter.loadMoreEnd();
                            } else {
                                pageIndex++;
                            }
                        } else {
                            // On a non-zero code the footer shows a failure and pageIndex is left
                            // unchanged, so a retry asks for the same page.
                            myAdapter.loadMoreFail();

                            showErrorDialog(listResult.getCode(), listResult.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors likewise leave pageIndex unchanged; the refresh spinner is
                        // stopped only for page 1.
                        throwable.printStackTrace();
                        myAdapter.loadMoreFail();
                        if (pageIndex == 1)
                            refresh.finishRefresh();
                    }
                });
    }
}
