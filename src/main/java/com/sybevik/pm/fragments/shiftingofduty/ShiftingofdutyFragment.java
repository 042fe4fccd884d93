/*
 * Shows a paged list of duty handovers for one status in a pull-to-refresh list, with optional
 * date, including-id and successor-id filters. A refresh can come from the first load, a pull or a
 * search. It disposes any pending request, resets to page 1, clears the list and calls getData.
 * Scrolling to the end calls getData for the next page. getData appends each page to
 * shiftingOfDuties, the list given to the adapter, and compares its size with the server's record
 * count to decide whether more pages remain. Tapping a row opens either a confirm screen or a
 * details screen.
 */
package com.sybevik.pm.fragments.shiftingofduty;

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
import com.sybevik.pm.activity.shiftingofduty.ShiftingConfirmActivity;
import com.sybevik.pm.activity.shiftingofduty.ShiftingofDutyDatailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ShiftingOfDuty;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiftingofdutyFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recyler)
    RecyclerView mRecycler;
    /**
     * Next page to request, starting at 1. It advances only after a successful page that still
     * leaves fewer items than the record count, so a failed load retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Holds only the most recent request, since getData overwrites it on every call.
     */
    private Disposable loadDisposable;
    private int pageSize = 20;
    private Integer status;
    private List<ShiftingOfDuty> shiftingOfDuties;
    private Adapter mAdapter;
    /**
     * Search filters set by search(). They stay in effect for every later refresh and page until
     * search() is called again.
     */
    private String begintime, endTime;
    private Integer includingId, successorId;

    public static ShiftingofdutyFragment getInstance(int status) {
        ShiftingofdutyFragment fragment = new ShiftingofdutyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        status = getArguments().getInt("status");
        // A status argument of -1 is turned into null, so getData passes null to the API instead
        // of a status number.
        if (status == -1) {
            status = null;
        }
        shiftingOfDuties = new ArrayList<>();
        mAdapter = new Adapter(shiftingOfDuties);
        mAdapter.bindToRecyclerView(mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecycler);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The pending request is cancelled first; otherwise a late reply for an older page
                // could be appended to the list that is cleared just below.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                pageIndex = 1;
                shiftingOfDuties.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
        // Positions index shiftingOfDuties directly, which matches the rows only while the adapter
        // works on that same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShiftingOfDuty shiftingOfDuty = shiftingOfDuties.get(position);
            //未完成，由我接班的
            if (shiftingOfDuty.getStatus() == 0 && shiftingOfDuty.getNewManagerId() == Account.userId.intValue()) {
                ShiftingConfirmActivity.show(getContext(), shiftingOfDuty);
                return;
            }
            ShiftingofDutyDatailsActivity.show(getContext(), shiftingOfDuty);
        });
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Starting the refresh animation fires the refresh listener, which loads page 1.
        smart_refresh_layout.autoRefresh();
    }

    public void getData() {
        // The disposable is stored in loadDisposable as well as handed to addDisposable, so a
        // refresh can cancel this one request directly.
        addDisposable(loadDisposable = Api.lookShiftingOfDutyController(pageIndex, pageSize, status, successorId, includingId, begintime, endTime)
                .subscribe(new Consumer<Result<List<ShiftingOfDuty>>>() {
                               @Override
                               public void accept(Result<List<ShiftingOfDuty>> result) throws Exception {
                                   if (result.getCode() == 0) {
                                       mAdapter.addData(result.getData());
                                       // Only on page 1 is the refresh indicator stopped, and the
                                       // empty view is set when that first page left the list with
                                       // no rows.
                                       if (pageIndex == 1) {
                                           smart_refresh_layout.finishRefresh();
                                           mAdapter.setNewData(shiftingOfDuties);
                                           if (shiftingOfDuties.size() == 0) {
                                               mAdapter.setEmptyView(R.layout.view_empty);
                                           }
                                       }
                                       mAdapter.loadMoreComplete();
                                       // Example with pageSize 20 and a record count of 45. After
                                       // pages 1 and 2 the list holds 20 and then 40 items, and
                                       // pageIndex moves to 2 and then 3. Page 3 brings the list
                                       // to 45, so load-more is ended and pageIndex stays at 3.
                                       if (shiftingOfDuties.size() >= result.getRecordCount()) {
                                           mAdapter.loadMoreEnd();
                                       } else {
                                           pageIndex++;
                                       }
                                   } else {
                                       // Only a page-1 request is tied to the refresh indicator,
                                       // so only then is it stopped. Load-more is marked failed so
                                       // the same pageIndex can be retried.
                                       if (pageIndex == 1) {
                                           smart_refresh_layout.finishRefresh();
                                       }
                                       mAdapter.loadMoreFail();
                                       showErrorDialog(result.getCode(), result.getMessage());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // A thrown error stops the indicators and shows a fixed
                                   // message.
                                   if (pageIndex == 1) {
                                       smart_refresh_layout.finishRefresh();
                                   }
                                   mAdapter.loadMoreFail();
                                   showErrorDialog(0, "获取数据失败");
                               }
                           }
                ));
    }

    /**
     * Binds each handover to a cell: its id, the handing and receiving manager names, and the add
     * time as a date. In the status block, status 1 gets one icon, colour and label, and every
     * other status gets the second set.
     */
    class Adapter extends BaseQuickAdapter<ShiftingOfDuty, BaseViewHolder> {

        public Adapter(@Nullable List<ShiftingOfDuty> data) {
            super(R.layout.cell_changeshifts, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShiftingOfDuty item) {
            helper.setText(R.id.changeshifts_id, String.valueOf(item.getId()));
            helper.setText(R.id.put_user, item.getManagerName());
            helper.setText(R.id.getuser, item.getNewManagerName());
            // getAddDateTime is passed to new Date, so it is read as milliseconds since the epoch.
            helper.setText(R.id.time, DateUtil.date2Str(new Date(item.getAddDateTime()), ""));
            if (item.getStatus() == 1) {
                helper.setImageResource(R.id.ig_status, R.mipmap.changeshifts_finish);
                helper.setTextColor(R.id.text_status, Color.parseColor("#FF44A3E0"));
                helper.setText(R.id.text_status, "已完成");
            } else {
                helper.setImageResource(R.id.ig_status, R.mipmap.changeshifts_ing);
                helper.setTextColor(R.id.text_status, Color.parseColor("#FF3FCDA9"));
                helper.setText(R.id.text_status, "交班中");
            }
        }
    }

    /**
     * Replaces all four filters, nulls included, then triggers a refresh so the results restart
     * from page 1.
     */
    public void search(String startTime, String endTime, Integer includingId, Integer successorId) {
        this.begintime = startTime;
        this.endTime = endTime;
        this.includingId = includingId;
        this.successorId = successorId;
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_shiftingofduty;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
