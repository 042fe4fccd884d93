/*
 * Lists personnel change records page by page from Api.managerChangeList, filtered by an audit
 * state taken from the fragment arguments. Pull-to-refresh and load-more both run getData.
 * pageIndex is the state they share: refresh resets it to 1, and each successful non-empty page
 * advances it. The host screen turns selection mode on and off through callBack. Leaving it with
 * rows ticked asks for confirmation, sends their ids to Api.managerChangeDel, and on success
 * reloads from page 1.
 */
package com.sybevik.pm.fragments.managerChange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.managerChange.CallBack;
import com.sybevik.pm.activity.managerChange.ManagerChangeDetailsActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ManageChange;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 人员变更列表（ManagerChangeActivity 的一个标签）。
 * 待审核标签可进入选择模式：勾选记录后点完成删除；不在选择模式时点一行打开详情
 */
public class ManagerChangeFragment extends BaseFragment implements CallBack {

    private SmartRefreshLayout smart_refresh_layout;
    private RecyclerView recyclerView;

    /**
     * The next page to request. onRefresh resets it to 1, so that response clears the old rows
     * first.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * null 全部，0 待审核，1 已审核
     */
    private Integer isAudit;
    /**
     * While true, row taps toggle a tick instead of opening details, and the adapter shows the
     * check boxes.
     */
    private boolean isSelect = false;
    private CallBack callBack;

    private List<ManageChange> manageChangeList;
    private MyAdapter myAdapter;

    /**
     * @param status -1 全部，0 待审核，1 已审核
     */
    public static ManagerChangeFragment getInstance(int status) {
        ManagerChangeFragment fragment = new ManagerChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 选择模式改变时通知界面（切换右上角按钮）
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_manager_change;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // A missing bundle or key gives -1, meaning no audit filter. For example, status 0 gives
        // isAudit 0, and -1 gives null.
        int status = bundle == null ? -1 : bundle.getInt("status", -1);
        isAudit = status == -1 ? null : status;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        smart_refresh_layout = root.findViewById(R.id.smart_refresh_layout);
        recyclerView = root.findViewById(R.id.recyler_report);
        manageChangeList = new ArrayList<>();
        myAdapter = new MyAdapter(manageChangeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);
        // Binding the adapter to the list lets setEmptyView inflate the empty layout by resource
        // id later.
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes manageChangeList, the same list getData hands to the adapter
                // through setNewData.
                ManageChange item = manageChangeList.get(position);
                if (isSelect) {
                    // 选择模式：勾选 / 取消
                    item.setSelect(!item.isSelect());
                    myAdapter.notifyItemChanged(position);
                } else {
                    ManagerChangeDetailsActivity.show(getContext(), item);
                }
            }
        });
        smart_refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load more leaves pageIndex alone and relies on the last successful page having
                // advanced it.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh fires onRefresh, so the first page loads through the same path as a pull.
        smart_refresh_layout.autoRefresh();
    }

    public void getData() {
        addDisposable(Api.managerChangeList(pageIndex, pageSize, null, isAudit)
                .subscribe(new Consumer<Result<List<ManageChange>>>() {
                    @Override
                    public void accept(Result<List<ManageChange>> result) throws Exception {
                        // Both indicators are finished on every outcome, since one method serves
                        // both refresh and load more.
                        smart_refresh_layout.finishRefresh();
                        smart_refresh_layout.finishLoadmore();
                        if (result.isSuccssed()) {
                            // 第一页到了再清空，刷新时旧数据一直显示
                            if (pageIndex == 1) {
                                manageChangeList.clear();
                            }
                            List<ManageChange> data = result.getData();
                            if (data != null) {
                                manageChangeList.addAll(data);
                            }
                            myAdapter.setNewData(manageChangeList);
                            // The empty view is set only when no rows remain after the merge.
                            if (manageChangeList.size() == 0) {
                                myAdapter.setEmptyView(R.layout.view_empty);
                            }
                            // An empty or null page leaves pageIndex unchanged, so the next load
                            // more asks for the same page again. For example, after pages 1 and 2
                            // it is 3, and if page 3 is empty it stays 3.
                            if (data != null && data.size() > 0) {
                                pageIndex++;
                            }
                        } else {
                            // On failure the rows already shown are kept.
                            myAdapter.loadMoreFail();
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        smart_refresh_layout.finishRefresh();
                        smart_refresh_layout.finishLoadmore();
                        myAdapter.loadMoreFail();
                        showErrorDialog(0, "获取数据失败");
                    }
                }));
    }

    /**
     * 界面的删除 / 完成按钮：true 进入选择模式；false 退出，有勾选的记录时确认后删除
     */
    @Override
    public void callBack(boolean isSelect) {
        // Entering selection mode only redraws, which makes the check boxes appear. Leaving it
        // with nothing ticked also just redraws and hides them.
        this.isSelect = isSelect;
        if (!isSelect) {
            final List<ManageChange> selected = new ArrayList<>();
            for (ManageChange manageChange : manageChangeList) {
                if (manageChange.isSelect()) {
                    selected.add(manageChange);
                }
            }
            if (selected.size() > 0) {
                // The dialog is not cancelable, so it closes only through one of its two buttons.
                // Cancel clears every tick.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("删除选中的" + selected.size() + "条记录？")
                        .setNegativeButton("取消", (dialog, which) -> clearSelect())
                        .setPositiveButton("删除", (dialog, which) -> deleteData(selected))
                        .setCancelable(false)
                        .show();
                // Skips the redraw here, because clearSelect or the refresh after deletion redraws
                // later.
                return;
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    private void clearSelect() {
        for (ManageChange manageChange : manageChangeList) {
            manageChange.setSelect(false);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 删除：id 用逗号连接放在 arrayId
     */
    private void deleteData(List<ManageChange> selected) {
        // Ids are joined with a comma before every id but the first. For example, ids 4, 9 and 12
        // give "4,9,12".
        StringBuilder sb = new StringBuilder();
        for (ManageChange manageChange : selected) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(manageChange.getId());
        }
        showLoadingDialog("正在删除...");
        addDisposable(Api.managerChangeDel("Delete", null, sb.toString()).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // On success the list reloads from page 1, which drops the deleted rows.
                if (result.getCode() == 0) {
                    showSuccess("删除成功");
                    smart_refresh_layout.autoRefresh();
                } else {
                    // On failure the ticks are cleared so no row stays marked.
                    clearSelect();
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                clearSelect();
                showErrorDialog(1, "删除失败");
            }
        }));
    }

    /**
     * Reads the fragment's isSelect on every bind, so the check boxes follow selection mode after
     * any notify call.
     */
    public class MyAdapter extends BaseQuickAdapter<ManageChange, BaseViewHolder> {

        public MyAdapter(@Nullable List<ManageChange> data) {
            super(R.layout.item_manager_change, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManageChange item) {
            helper.setText(R.id.tv_change_manager, item.getManagerName() + " → " + item.getNewManagerName());
            helper.setText(R.id.tv_change_department, item.getManagerDepartmentName());
            // getAddDateTime is read as epoch milliseconds.
            helper.setText(R.id.tv_change_time, DateUtil.date2Str(new Date(item.getAddDateTime()), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tv_change_status, item.isAudit() ? "已审核" : "待审核");
            // setGone with true shows the view, so the check boxes appear only in selection mode.
            helper.setGone(R.id.cb_change_select, isSelect);
            helper.setChecked(R.id.cb_change_select, item.isSelect());
        }
    }
}
