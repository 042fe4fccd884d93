/*
 * Shows a pick list of buildings for one project, loaded page by page from Api.listScBuild with
 * the project id as the filter. show() clears the list and starts a new load when the list is
 * empty or the project id differs from the stored one. The adapter's load-more listener then asks
 * for the next page each time the user scrolls to the end. Tapping a row records it as the choice
 * and repaints the rows so it is highlighted. It then passes the item to the CallBack and
 * dismisses the popup. loadSerial makes the code drop replies that belong to an earlier load.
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
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChoeseBuildtPopupwindow extends BaseEquitpopupWindow {

    /**
     * The adapter is built on this same list object, and show() hands it back through setNewData,
     * so positions in item clicks index straight into it.
     */
    private List<ScBuild> assetBuildList = new ArrayList<>();
    private ChoeseBuildtPopupwindow.MyAdapter myAdapter;

    private CallBack callBack;
    private ScBuild choeseAssetBuild;
    /**
     * Fixed page size. pageIndex starts at 1 and goes up only after a page that still leaves
     * records unloaded.
     */
    private int pageSize = 30;
    private int pageIndex = 1;

    private Integer projectId;
    /**
     * Raised by show() on each reset. A reply whose captured serial no longer matches is ignored,
     * so a slow page for an old project cannot be added to the new list.
     */
    private int loadSerial;

    public ChoeseBuildtPopupwindow(Context context) {
        super(context);
        initData();
    }

    private void initData() {

        myAdapter = new MyAdapter(assetBuildList);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        myAdapter.setLoadMoreView(new MyLoadMoreView());
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycle);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choeseAssetBuild = assetBuildList.get(position);
                // Redraws every row so convert() runs again and the highlight moves from the old
                // choice to the new one.
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.getChoeseProject(choeseAssetBuild);
                }
                dissmiss();
            }
        });
    }
    private void getData() {
        // Keeps the serial that was current when the request was made. Both the success and the
        // error handler compare it before touching the list.
        final int serial = loadSerial;
        Api.listScBuild("", pageSize, pageIndex,"",projectId).subscribe(new Consumer<Result<List<ScBuild>>>() {
            @Override
            public void accept(Result<List<ScBuild>> result) throws Exception {
                if (serial != loadSerial) {
                    return;
                }
                List<ScBuild> assetBuilds = result.getData();
                if (result.getCode() == 0) {
                    if (assetBuilds != null) {
                        assetBuildList.addAll(assetBuilds);
                    }
                    myAdapter.loadMoreComplete();
                    // The list is complete once its size reaches the server's record count. For
                    // example, with a count of 65: page 1 gives 30 (<65, pageIndex 2), page 2
                    // gives 60 (pageIndex 3), and page 3 gives 65, which ends loading.
                    if (assetBuildList.size() >= result.getRecordCount()) {
                        myAdapter.loadMoreEnd(true);
                        // With a zero record count and no rows, the empty layout replaces the
                        // list.
                        if (assetBuildList.size() == 0) {
                            myAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        pageIndex++;
                    }
                } else {
                    // A non-zero code counts as a failed page, and the code and message go to
                    // LoginOutDialog.
                    loadFail();
                    LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (serial != loadSerial) {
                    return;
                }
                loadFail();
            }
        });
    }

    /**
     * Marks the footer as failed so load-more can be retried. The error layout is set only when
     * nothing has loaded yet, so rows already shown stay visible.
     */
    private void loadFail() {
        myAdapter.loadMoreFail();
        if (assetBuildList.size() <= 0) {
            myAdapter.setEmptyView(R.layout.view_error);
        }
    }

    public void show(View rootView,Integer projectId) {
        super.show(rootView);

        // Example: the first show with project 5 loads because the list is empty. Showing again
        // with 5 keeps the list. Showing with 7 resets it to page 1 and reloads.
        if (assetBuildList.size() == 0 || (this.projectId != null && !this.projectId.equals(projectId))) {
            pageIndex = 1;
            assetBuildList.clear();
            // Rebinds the emptied list and resets the adapter, and the loading layout stays until
            // the first reply arrives.
            myAdapter.setNewData(assetBuildList);
            myAdapter.setEnableLoadMore(true);
            myAdapter.setEmptyView(R.layout.view_loading);
            this.projectId = projectId;
            loadSerial++;
            getData();
        }
    }

    public class MyAdapter extends BaseQuickAdapter<ScBuild, BaseViewHolder> {
        public MyAdapter(@Nullable List<ScBuild> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScBuild item) {
            // setGone(id, false) hides the view with id dec, so the last row has it hidden and all
            // other rows show it.
            if (helper.getAdapterPosition() == assetBuildList.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            // The choice is matched by id, not by object, so the highlight still lands on the
            // right row after the list has been rebuilt.
            if (choeseAssetBuild != null && choeseAssetBuild.getId()== item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
        }
    }



    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Receives the item the user tapped, just before the popup closes.
     */
    public interface CallBack {
        void getChoeseProject(ScBuild scBuild);
    }
}
