/*
 * Shows a dialog for picking an asset from a two-pane list: the left pane holds the asset class
 * tree and the right pane holds the assets of the selected class. The class tree is requested on
 * the first show() and stays loaded. Its first class is selected on its own, which loads page 1 of
 * that class's assets. Tapping another class resets paging and reloads the right pane, and
 * scrolling to the end fetches the next page. Tapping an asset passes it to CallBack and closes
 * the dialog. Both adapters wrap the same list objects that the request callbacks fill in place.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import boby.com.common.dialog.BaseDialog;
import boby.com.common.utils.AnimatorUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScAsset;
import com.sybevik.pm.model.bean.ScAssetClass;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddAssertDialog {
    private BaseDialog baseDialog;
    protected RecyclerView recycle1;
    protected RecyclerView recycle2;

    protected Context context;

    private LeftAdapter leftAdapter;
    /**
     * Backing list of leftAdapter, appended to in place by getLeftData. Its size is also how
     * show() tells whether the tree has already been loaded.
     */
    private List<ScAssetClass> scAssetClassList;
    /**
     * True while the class tree request is running, so that a second show() does not start a
     * second request. It is cleared on success, on an error code and on an exception.
     */
    private boolean classLoading;
    /**
     * Class whose assets fill the right pane. The left click handler compares it by reference, and
     * LeftAdapter.convert compares it by id.
     */
    private ScAssetClass selectScAssetClass;

    private RightAdapter rightAdapter;
    /**
     * Backing list of rightAdapter: it is cleared when page 1 is requested and extended by each
     * later page.
     */
    private List<ScAsset> scAssetList;
    /**
     * Last asset tapped; RightAdapter highlights the row whose id matches it.
     */
    private ScAsset selectScAsset;

    private int pageSize = 30;

    /**
     * One-based page to request next. It is reset to 1 when the class changes and advanced only
     * while records remain. With recordCount 75 and pageSize 30, the pages load 30, 60 and 75
     * items, and the index goes 2, 3 and then stops.
     */
    private int rightPageIndex = 1;

    /**
     * Counts right-list requests; only the response to the latest one is applied.
     */
    private int rightRequestId = 0;

    private AddAssertDialog.CallBack callBack;

    public AddAssertDialog(Context context, AddAssertDialog.CallBack callBack) {
        this.context = context;
        this.callBack = callBack;

        // Builds the views and the dialog at once; no data is requested until show().
        init();
    }

    private void init() {

        // For a 1920 by 1080 screen the dialog is 1344 tall and 972 wide.
        int mPopupHeight = (int) (0.7 * ScreenSizeUtils.getInstance(context).getScreenHeight());
        int mPopupWidth = (int) (0.9 * ScreenSizeUtils.getInstance(context).getScreenWidth());
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_asset_add, null);

        recycle1 = (RecyclerView) contentView.findViewById(R.id.recycle1);
        recycle2 = (RecyclerView) contentView.findViewById(R.id.recycle2);

        // Runs after both RecyclerViews are found because it binds adapters to them, and it
        // creates the lists that show() reads.
        initRecycler();

        baseDialog = new BaseDialog(context, contentView, mPopupWidth, mPopupHeight);

        baseDialog.setCanceledOnTouchOutside(true);
        baseDialog.setCancelable(true);
    }


    public void show() {
        baseDialog.show();
        // Loads only when the list is empty and nothing is in flight. After a failed load the list
        // stays empty, so the next show() tries again.
        if (scAssetClassList.size() <= 0 && !classLoading) {
            getLeftData();

        }
    }

    private void getLeftData() {
        classLoading = true;
        Api.listAllScAssetClassTree(0, true).subscribe(new Consumer<Result<List<ScAssetClass>>>() {
            @Override
            public void accept(Result<List<ScAssetClass>> listResult) throws Exception {
                classLoading = false;
                if (listResult.getCode() == 0) {
                    List<ScAssetClass> scAssetClassList1 = listResult.getData();
                    if (scAssetClassList1 != null) {
                        List<ScAssetClass> list = ScAssetClass.setListExpanValue(scAssetClassList1);
                        // Appended rather than reassigned because leftAdapter holds this same list
                        // object.
                        scAssetClassList.addAll(list);

                        // Selects the first class on its own and loads page 1 of its assets,
                        // matching the row LeftAdapter highlights while nothing is selected.
                        if (scAssetClassList.size() > 0) {
                            rightPageIndex = 1;
                            selectScAssetClass = scAssetClassList.get(0);
                            getRightData(selectScAssetClass.getId());
                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code shows the error view and hands the code and message to
                    // LoginOutDialog.
                    leftAdapter.setEmptyView(R.layout.view_error);
                    LoginOutDialog.showLoginOut(context, listResult.getCode(), listResult.getMessage());
                }
            }
        }, e -> {
            classLoading = false;
            e.printStackTrace();
            leftAdapter.setEmptyView(R.layout.view_error);
        });
    }

    private void getRightData(Integer scAssetClassId) {
        // A fresh class starts from an empty list with the loading view, so rows from the previous
        // class never show under the new one.
        if (rightPageIndex == 1) {
            scAssetList.clear();
            rightAdapter.notifyDataSetChanged();
            rightAdapter.setEmptyView(R.layout.view_loading);
        }

        // Each call takes a new id, and both callbacks drop a response whose id is no longer the
        // latest. If class A is tapped (id 1) and then class B (id 2) before A's page returns, A's
        // response sees 1 != 2 and is ignored.
        final int requestId = ++rightRequestId;
        Api.listScAsset("", rightPageIndex, pageSize, "", scAssetClassId).subscribe(new Consumer<Result<List<ScAsset>>>() {
            @Override
            public void accept(Result<List<ScAsset>> listResult) throws Exception {
                if (requestId != rightRequestId) {
                    return;
                }
                if (listResult.getCode() == 0) {
                    List<ScAsset> scAssetList1 = listResult.getData();
                    if (scAssetList1 != null) {
                        scAssetList.addAll(scAssetList1);
                    }
                    if (rightPageIndex == 1) {
                        // On page 1, setNewData is given the same list the adapter already holds,
                        // so the whole pane is redrawn from it.
                        rightAdapter.setNewData(scAssetList);
                    }
                    rightAdapter.loadMoreComplete();
                    // recordCount is the server's total for this class. Once the loaded count
                    // reaches it, further load-more is ended, and a total of zero shows the empty
                    // view.
                    if (scAssetList.size() >= listResult.getRecordCount()) {
                        rightAdapter.loadMoreEnd(true);
                        if (scAssetList.size() == 0) {
                            rightAdapter.setEmptyView(R.layout.view_empty);
                        }
                    } else {
                        rightPageIndex++;
                    }

                } else {
                    // rightPageIndex is not advanced on failure, so the next load-more asks for
                    // the same page again.
                    rightAdapter.loadMoreFail();
                    if (scAssetList.size() == 0) {
                        rightAdapter.setEmptyView(R.layout.view_empty);
                    }
                    LoginOutDialog.showLoginOut(context, listResult.getCode(), listResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Errors from superseded requests are ignored for the same reason as stale
                // results.
                if (requestId != rightRequestId) {
                    return;
                }
                rightAdapter.loadMoreFail();
                if (scAssetList.size() == 0) {
                    rightAdapter.setEmptyView(R.layout.view_empty);
                }
            }
        });
    }


    /**
     * Also called after an asset is picked.
     */
    public void dissmiss() {
        baseDialog.dismiss();
    }

    public boolean isShowing() {
        return baseDialog.isShowing();
    }

    public void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        baseDialog.setOnDismissListener(onDismissListener);
    }


    private void initRecycler() {
        scAssetClassList = new ArrayList<>();
        leftAdapter = new LeftAdapter(scAssetClassList);
        leftAdapter.bindToRecyclerView(recycle1);
        recycle1.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

                final ScAssetClass sAssetClass = scAssetClassList.get(position);
                // Classes with children toggle open or closed, and their arrow icon is animated.
                // The selection logic below runs as well, so tapping a parent both expands it and
                // loads its assets.
                if (sAssetClass.hasSubItem()) {
                    if (sAssetClass.isExpanded()) {
                        AnimatorUtil.setViewDismissAnimator(adapter.getViewByPosition(position, R.id.ic_left));
                        adapter.collapse(position);
                    } else {
                        AnimatorUtil.setViewShowAnimator(adapter.getViewByPosition(position, R.id.ic_left));
                        adapter.expand(position);
                    }
                }

                // Tapping the class that is already selected only toggles it; its assets are not
                // reloaded.
                if (selectScAssetClass != null && sAssetClass == selectScAssetClass) {
                    return;
                }

                selectScAssetClass = sAssetClass;
                adapter.notifyDataSetChanged();

                // A new class starts again from page 1.
                rightPageIndex = 1;
                getRightData(selectScAssetClass.getId());

            }
        });

        scAssetList = new ArrayList<>();
        rightAdapter = new RightAdapter(scAssetList);
        rightAdapter.bindToRecyclerView(recycle2);
        recycle2.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the pick so the row redraws highlighted, reports it through callBack if
                // one is set, and closes the dialog.
                ScAsset scAsset = scAssetList.get(position);

                selectScAsset = scAsset;
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    callBack.choeseScAsset(selectScAsset);
                }
                dissmiss();
            }
        });

        // Load-more uses the currently selected class and whatever page rightPageIndex has
        // reached, and is tied to recycle2.
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRightData(selectScAssetClass.getId());
            }
        }, recycle2);

    }


    /**
     * Renders the class tree with a row layout chosen by each item's type, and draws the expand
     * arrow and the selection highlight.
     */
    public class LeftAdapter extends BaseMultiItemQuickAdapter<ScAssetClass, BaseViewHolder> {

        public LeftAdapter(List<ScAssetClass> data) {
            super(data);
            // one layout per tree level
            addItemType(0, R.layout.cell_addasset_left0);
            addItemType(1, R.layout.cell_addasset_left1);
            addItemType(2, R.layout.cell_addasset_left2);
            addItemType(3, R.layout.cell_addasset_left3);
        }


        @Override
        protected void convert(BaseViewHolder helper, ScAssetClass item) {

            // The arrow shows only for classes with children. Its state is reset from isExpanded
            // on every bind, so recycled rows never keep another item's arrow.
            if (item.hasSubItem()) {
                helper.setGone(R.id.ic_left, true);
                if (item.isExpanded()) {
                    AnimatorUtil.setViewShowAnimator(helper.getView(R.id.ic_left), 0L, 180.0F);
                } else {
                    AnimatorUtil.setViewDismissAnimator(helper.getView(R.id.ic_left), 0L, 180.0F);
                }
            } else {
                helper.setGone(R.id.ic_left, false);
            }
            helper.setText(R.id.tx_name, item.getName());
            // Before any class is selected, row 0 is highlighted. After that the match is by id,
            // not by reference.
            if ((selectScAssetClass == null && helper.getAdapterPosition() == 0) || (selectScAssetClass != null && selectScAssetClass.getId().equals(item.getId()))) {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#2996d7"));
                helper.setBackgroundColor(R.id.root_view, Color.WHITE);

            } else {
                helper.setBackgroundColor(R.id.root_view, Color.parseColor("#eeeeee"));
                helper.setTextColor(R.id.tx_name, Color.BLACK);

            }


        }

    }

    public class RightAdapter extends BaseQuickAdapter<ScAsset, BaseViewHolder> {

        public RightAdapter(@Nullable List<ScAsset> data) {
            super(R.layout.cell_addasset_right, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAsset item) {
            helper.setText(R.id.tx_name, item.getName());
            // Ids are compared with null handled on both sides, so two null ids count as a match.
            if (selectScAsset != null && (selectScAsset.getId() == null ? item.getId() == null : selectScAsset.getId().equals(item.getId()))) {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#2996d7"));
                helper.setGone(R.id.line_select, true);
            } else {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#5a5b5b"));
                helper.setGone(R.id.line_select, false);
            }

        }
    }

    /**
     * Receives the asset the user tapped; the dialog closes right after this call.
     */
    public interface CallBack {
        public void choeseScAsset(ScAsset scAsset);
    }

}
