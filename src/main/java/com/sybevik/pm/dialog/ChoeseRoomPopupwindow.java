/*
 * Shows a paged, selectable list of rooms in a popup, filtered by project, building and a public
 * flag. Each call to show decides whether the current list still matches those filters. If it does
 * not, show clears the list and getData fetches page 1. The adapter's load-more listener then
 * calls getData for each further page. A request serial shared by show and getData drops responses
 * that belong to an earlier set of filters. Picking a row stores it as the highlighted choice,
 * reports it through CallBack and closes the popup.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseRoomPopupwindow extends BaseEquitpopupWindow {
    private Integer projectId;
    private Integer buildId;
    private Boolean isPublic;
    private List<ScRoom> assetAssetRoomList = new ArrayList<>();
    private MyAdapter myAdapter;
    private CallBack callBack;
    private int pageSize = 30;
    private int pageIndex = 1;
    /**
     * Incremented on every reset in show; getData copies it so a late response for old filters can
     * tell it is stale.
     */
    private int requestSerial;
    private ScRoom choeseAssetRoom;

    public ChoeseRoomPopupwindow(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter(assetAssetRoomList);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        myAdapter.setLoadMoreView(new MyLoadMoreView());
        // The load-more listener drives paging; the first page comes from show, and each later
        // page is requested when the list scrolls to the footer.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycle);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View v, int i) {
                // The stored choice is what convert compares against, so the highlight survives
                // until another row is picked, even across later shows.
                choeseAssetRoom = assetAssetRoomList.get(i);
                adapt.notifyDataSetChanged();
                if (callBack != null)
                    callBack.getChoeseProject(choeseAssetRoom);
                dissmiss();
            }
        });
    }

    private void getData() {
        // Captured before the request so both callbacks can compare it with the field once the
        // answer arrives.
        final int serial = requestSerial;
        Api.listScRoom("", pageSize, pageIndex, "", projectId, buildId, isPublic).subscribe(new Consumer<Result<List<ScRoom>>>() {
            @Override
            public void accept(Result<List<ScRoom>> result) throws Exception {
                // Without this check, pages of a previous project or building would be appended to
                // the list for the new one.
                if (serial != requestSerial) return;
                List<ScRoom> data = result.getData();
                if (result.getCode() == 0) {
                    if (data != null) {
                        assetAssetRoomList.addAll(data);
                    }
                    myAdapter.loadMoreComplete();
                    // Paging stops once the list holds recordCount rows. For example, with
                    // pageSize 30 and 45 records, page 1 gives 30 < 45 and pageIndex becomes 2.
                    // Page 2 brings the total to 45 >= 45, so loadMoreEnd is called and pageIndex
                    // is not advanced.
                    if (assetAssetRoomList.size() >= result.getRecordCount()) {
                        myAdapter.loadMoreEnd(true);
                        if (assetAssetRoomList.size() == 0) {
                            myAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        pageIndex++;
                    }
                } else {
                    loadFail();
                    LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // The stack trace is printed before the serial check, so failures of stale
                // requests are still logged.
                ThrowableExtension.printStackTrace(throwable);
                if (serial != requestSerial) return;
                loadFail();
            }
        });
    }

    private void loadFail() {
        myAdapter.loadMoreFail();
        // The error layout replaces the list only when nothing has loaded; after a failed later
        // page the rows already shown stay, and the retry footer remains.
        if (assetAssetRoomList.size() <= 0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }

    public void show(View v, Integer projectId, Integer buildId, Boolean isPublic) {
        super.show(v);
        // A reload happens when the list is empty or a filter differs from the stored one. Null
        // stored filters count as unchanged, which only occurs before the first load, when the
        // list is empty anyway. Showing again with the same filters keeps the loaded pages and
        // pageIndex.
        if ((this.isPublic != null && this.isPublic != isPublic) || assetAssetRoomList.size() == 0 || (this.projectId != null && !this.projectId.equals(projectId)) || (this.buildId != null && !this.buildId.equals(buildId))) {
            requestSerial++;
            this.isPublic = isPublic;
            pageIndex = 1;
            assetAssetRoomList.clear();
            // Re-attaches the cleared list and re-enables load-more, which an earlier loadMoreEnd
            // may have turned off.
            myAdapter.setNewData(assetAssetRoomList);
            myAdapter.setEnableLoadMore(true);
            myAdapter.setEmptyView(R.layout.view_loading);
            this.projectId = projectId;
            this.buildId = buildId;
            getData();
        }
    }

    public interface CallBack {
        void getChoeseProject(ScRoom assetItem);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public class MyAdapter extends BaseQuickAdapter<ScRoom, BaseViewHolder> {
        public MyAdapter(@Nullable List<ScRoom> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScRoom item) {
            // The divider is hidden on the last row only.
            if (helper.getAdapterPosition() == assetAssetRoomList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            if (choeseAssetRoom != null && choeseAssetRoom.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }
}
