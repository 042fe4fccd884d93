/*
 * Shows a paged list of asset-check orders, optionally filtered by a status fixed when the
 * fragment is created. A pull-to-refresh resets to page 1, clears the shared list and fetches. The
 * adapter's load-more fetches the next page using the same pageIndex, which getData advances only
 * after a successful page that leaves records still to load. Every page is appended into
 * assetCheckHeadList, the same list the adapter displays. Tapping a draft row opens the order for
 * editing with an AssetOrderTitle built from the row; tapping any other row opens its details
 * screen with a status label.
 */
package com.sybevik.pm.fragments.assetCheck;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.assertCheck.AssertCheckDetailsActivity;
import com.sybevik.pm.activity.assertCheck.OperateAssetOrderActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.AssetCheckHead;
import com.sybevik.pm.model.bean.AssetOrderTitle;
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

public class AssetCheckFragment extends BaseFragment {
    @BindView(R.id.recyler_report)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartResfreshLayout;

    private MyAdapter myAdapter;
    private List<AssetCheckHead> assetCheckHeadList;
    /**
     * 1-based page number of the next request; reset by refresh and advanced only in getData's
     * success path.
     */
    private int pageIndex = 1;
    /**
     * Latest list request, kept so a refresh can cancel it before starting over.
     */
    private Disposable loadDisposable;
    private int pageSize = 20;
    /**
     * Status filter sent to the API; null means no filter (see initData).
     */
    private Integer status;

    public static AssetCheckFragment newInstance(int status) {
        AssetCheckFragment reportFragment = new AssetCheckFragment();
        Bundle bundle = new Bundle();
        // The status travels in the arguments Bundle, so it is restored when the system recreates
        // the fragment; -1 requests all statuses.
        bundle.putInt("status", status);
        reportFragment.setArguments(bundle);
        return reportFragment;
    }
    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh runs the onRefresh listener set in initData, so the first page arrives
        // through the same reset-and-fetch path as a manual pull.
        mSmartResfreshLayout.autoRefresh();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_asset_check;
    }

    @Override
    protected void initData() {
        super.initData();
        status=getArguments().getInt("status");
        // -1 is turned into null so that Api.listScAssetOrder receives null instead of a status.
        if(status==-1){
            status=null;
        }
        assetCheckHeadList = new ArrayList<>();
        // The adapter is handed this same list, so addData in getData grows assetCheckHeadList and
        // item clicks can index it directly.
        myAdapter = new MyAdapter(assetCheckHeadList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the current pageIndex, which the last successful page has already moved
                // on.
                getData();
            }
        }, recyclerView);
        mSmartResfreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (loadDisposable != null) {
                    // Cancels an in-flight request so its late result cannot append stale rows to
                    // the cleared list or advance pageIndex.
                    loadDisposable.dispose();
                }
                pageIndex = 1;
                // The list is cleared and redrawn before fetching, so page 1 replaces the old rows
                // instead of following them.
                assetCheckHeadList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetCheckHead assetCheckHead = assetCheckHeadList.get(position);
                String s = "";
                // Status 0 (shown as a draft) reopens the order for editing; both project names
                // come from Account.projectName and the cycle type is converted to its label by
                // getCycleType.
                if (assetCheckHead.getStatus() == 0) {
                    AssetOrderTitle assetOrderTitle = new AssetOrderTitle();
                    assetOrderTitle.setProjectName(Account.projectName);
                    assetOrderTitle.setToProjectName(Account.projectName);
                    assetOrderTitle.setAssetClass(assetCheckHead.getAssetClassName());
                    assetOrderTitle.setBatCheck(assetCheckHead.isBatCheck());
                    assetOrderTitle.setCycleType(getCycleType(assetCheckHead.getCycleType()));
                    assetOrderTitle.setBelongDate(assetCheckHead.getBelongDate());
                    assetOrderTitle.setStatus(0);
                    assetOrderTitle.setOrderId(assetCheckHead.getOrderId());
                    OperateAssetOrderActivity.show2(context, assetOrderTitle);
                } else {
                    // s stays empty for any status other than 1 and 2.
                    if (assetCheckHead.getStatus() == 1) {
                        s = "待审核";
                    } else if (assetCheckHead.getStatus() == 2) {
                        s = "已审核";
                    }
                    AssertCheckDetailsActivity.show(getContext(), assetCheckHead.getTitle(), assetCheckHead.getCycleType(), assetCheckHead.getOrderId(), assetCheckHead.getBelongDate(), s);
                }
            }
        });
    }

    void getData() {
        // The subscription is both tracked by addDisposable and kept in loadDisposable, so
        // onRefresh can cancel it.
        addDisposable(loadDisposable = Api.listScAssetOrder(pageSize, pageIndex, status).subscribe(new Consumer<Result<List<AssetCheckHead>>>() {
            @Override
            public void accept(Result<List<AssetCheckHead>> result) throws Exception {
                // A code of 0 means success; any other code is reported through showErrorDialog.
                if (result.getCode() == 0) {
                    myAdapter.addData(result.getData());
                    if (pageIndex == 1) {
                        mSmartResfreshLayout.finishRefresh();
                        // On the first page the refresh spinner is stopped and the adapter rebinds
                        // to the same list; the empty view is set only when even page 1 brought no
                        // rows.
                        myAdapter.setNewData(assetCheckHeadList);
                        if (assetCheckHeadList.size() == 0) {
                            myAdapter.setEmptyView(R.layout.view_empty);
                        }
                    }
                    myAdapter.loadMoreComplete();
                    // With 45 records and pageSize 20: page 1 leaves 20 rows and pageIndex 2, page
                    // 2 leaves 40 and pageIndex 3, page 3 leaves 45 ≥ 45, so loadMoreEnd stops
                    // further loads and pageIndex stays 3.
                    if (assetCheckHeadList.size() >= result.getRecordCount()) {
                        myAdapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                    }
                } else {
                    // pageIndex is left unchanged, so the next load-more retries the same page.
                    if (pageIndex == 1) {
                        mSmartResfreshLayout.finishRefresh();
                    }
                    myAdapter.loadMoreFail();
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Same cleanup as a failed result code when the request itself errors.
                if (pageIndex == 1) {
                    mSmartResfreshLayout.finishRefresh();
                }
                myAdapter.loadMoreFail();
                showErrorDialog(0, "获取数据失败");
            }
        }));
    }

    /**
     * Maps a cycle code to a one-character label: null or empty gives "", and an unrecognised code
     * such as "year" is returned unchanged.
     */
    String getCycleType(String s) {
        if (TextUtils.isEmpty(s))
            return "";
        if (s.equals("month")) {
            s = "月";
        } else if (s.equals("week")) {
            s = "周";
        } else if (s.equals("day")) {
            s = "日";
        } else if (s.equals("order")) {
            s = "单";
        }
        return s;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; the fragment calls Api directly.
        return null;
    }

    /**
     * Binds one order per row: id, title, cycle label, period, manager, creation time and a status
     * icon, colour and text.
     */
    class MyAdapter extends BaseQuickAdapter<AssetCheckHead, BaseViewHolder> {

        public MyAdapter(@Nullable List<AssetCheckHead> data) {
            super(R.layout.cell_check_asset, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssetCheckHead item) {
            helper.setText(R.id.report_id, item.getOrderId());
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.cycleType, getCycleType(item.getCycleType()));
            helper.setText(R.id.belongdate, item.getBelongDate());
            helper.setText(R.id.userName, item.getManagerName());
            helper.setText(R.id.time, DateUtil.ts2str(item.getAddDateTime(), "yyyy-MM-dd HH:mm"));
            // Statuses 0 and 1 share the not-complete icon and colour; status 2 uses the complete
            // icon and the primary colour.
            if (item.getStatus() == 0) {
                helper.setImageResource(R.id.ig_status, R.mipmap.commercialassets_not_compete);
                helper.setTextColor(R.id.text_status, Color.parseColor("#4CD2AA"));
                helper.setText(R.id.text_status, "草稿");
            } else if (item.getStatus() == 1) {
                helper.setImageResource(R.id.ig_status, R.mipmap.commercialassets_not_compete);
                helper.setTextColor(R.id.text_status, Color.parseColor("#4CD2AA"));
                helper.setText(R.id.text_status, "待审核");
            } else if (item.getStatus() == 2) {
                helper.setImageResource(R.id.ig_status, R.mipmap.commercialassets_is_compete);
                helper.setTextColor(R.id.text_status, getResources().getColor(R.color.colorPrimary));
                helper.setText(R.id.text_status, "已审核");
            }

        }
    }

}
