/*
 * Shows a page-by-page list of meter readings, loaded from Api.getMaterReading and drawn through
 * the nested MyAdapter inside a pull-to-refresh layout. A pull, or an autoRefresh call from
 * firstLoad or either getDataByDate method, cancels the pending request, empties the rows and
 * fetches page 1. Scrolling to the end then calls getData for the following pages. getData shares
 * pageIndex and materList with the refresh listener: it appends each page, advances pageIndex
 * while rows remain, and marks loading finished once the rows reach the server's record count.
 */
package com.sybevik.pm.fragments.materReading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.materReading.MaterReadingAddActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.MaterReadingBean;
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

public class MaterReadingFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout_mater)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recyler_mater)
    RecyclerView recyler_mater;

    /**
     * Next page to request, starting at 1; reset by each refresh and incremented only after a
     * successful page that still leaves rows to fetch.
     */
    private int pageIndex = 1;
    /**
     * Latest list request, kept so a refresh can dispose it before its page lands in the emptied
     * list.
     */
    private Disposable loadDisposable;
    private int pageSize = 10;

    private List<MaterReadingBean> materList;
    private MyAdapter myAdapter;
    private String managerName;
    private String startTime;
    private String endTime;
    private MaterReadingBean datas;
    /**
     * List kind passed in through getInstance; it is sent with every request and mapped to the row
     * status label by getStatus.
     */
    private Integer type;

    /**
     * Request filters; they stay null until the four-argument getDataByDate sets them.
     */
    private Integer buildId;
    private Integer unitId;
    private String dictText;
    private String period;

    public static MaterReadingFragment getInstance(int type) {
        MaterReadingFragment fragment = new MaterReadingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh fires the refresh listener set in initWidget, which loads page 1.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        type = getArguments().getInt("type");

        materList = new ArrayList<>();
        myAdapter = new MyAdapter(materList);
        // The adapter wraps materList itself, so addData in getData grows materList and the size
        // check against the record count sees every loaded row.
        myAdapter.bindToRecyclerView(recyler_mater);

        recyler_mater.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyler_mater);

        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Disposing first stops a slow earlier page from being appended after the clear
                // below.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                pageIndex = 1;
                materList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the add screen with the tapped reading's bean.
                MaterReadingAddActivity.show(getContext(),materList.get(position));

            }
        });
    }

    /**
     * Stores the new filters and triggers a refresh, so the list restarts at page 1 with them.
     */
    public void getDataByDate(Integer buildId, Integer unitId, String dictText, String period) {
        this.buildId=buildId;
        this.unitId=unitId;
        this.dictText=dictText;
        this.period=period;
        smart_refresh_layout.autoRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mater_reading;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public void getData() {
        addDisposable(loadDisposable = Api.getMaterReading(type, buildId, unitId,dictText,period,pageSize, pageIndex).subscribe(new Consumer<Result<List<MaterReadingBean>>>() {
            @Override
            public void accept(Result<List<MaterReadingBean>> result) throws Exception {
                if (result.isSuccssed()) {
                    myAdapter.addData(result.getData());
                    // On page 1 the refresh spinner is stopped, and if no rows came back the empty
                    // layout is shown.
                    if (pageIndex == 1) {
                        smart_refresh_layout.finishRefresh();
                        myAdapter.setNewData(materList);

                        if (materList.size() == 0) {
                            myAdapter.setEmptyView(R.layout.view_empty);
                        }
                    }

                    myAdapter.loadMoreComplete();
                    // Example: with 23 records and pageSize 10, pages 1 and 2 bring the list to 10
                    // and then 20 rows and move pageIndex to 2 and then 3; page 3 reaches 23, so
                    // loading ends and pageIndex stays 3.
                    if (materList.size() >= result.getRecordCount()) {
                        myAdapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                    }

                } else {
                    // A failed page keeps pageIndex, so the next load-more retries the same page.
                    if (pageIndex == 1) {
                        smart_refresh_layout.finishRefresh();
                    }
                    myAdapter.loadMoreFail();
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (pageIndex == 1) {
                    smart_refresh_layout.finishRefresh();
                }
                myAdapter.loadMoreFail();
                showErrorDialog(0, "获取数据失败");
            }
        }));
    }

    /**
     * Stores the date range and restarts the list through autoRefresh.
     */
    public void getDataByDate(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        smart_refresh_layout.autoRefresh();
    }

    class MyAdapter extends BaseQuickAdapter<MaterReadingBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<MaterReadingBean> data) {
            super(R.layout.cell_mater, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterReadingBean item) {
            helper.setText(R.id.report_id, String.valueOf(item.getRoomName()));
            helper.setText(R.id.report_content, addSpace(item.getPeriod()));
            if (item.getOperationName() == null) {
                helper.setText(R.id.report_people, "无");
            } else {
                helper.setText(R.id.report_people, "" + item.getOperationName());
            }

            helper.setText(R.id.report_location, "" + item.getCurrentNum());
            helper.setText(R.id.report_time, item.getMeterType());

            // The label follows the fragment's type, so every row in one list shows the same
            // status.
            helper.setText(R.id.tx_report_state, getStatus(type));
        }
    }


    /**
     * Appends a dash after every fourth character, so "202301" becomes "2023-01"; null gives an
     * empty string.
     */
    private String addSpace(String str) {
        if (str == null) {
            return "";
        }
        char[] cs = str.toCharArray();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cs.length; i++) {
            sb.append(cs[i]);
            if (i == 0) continue;
            if ((i + 1) % 4 == 0) {
                sb.append("-");
            }
        }

        return sb.toString().trim();
    }

    /**
     * Returns the label for list kinds 1 and 2, and an empty string for any other value.
     */
    public String getStatus(int status) {
        String content = "";
        switch (status) {
            case 1:
                content = "已抄";
                break;
            case 2:
                content = "未抄";
                break;
        }
        return content;
    }
}
