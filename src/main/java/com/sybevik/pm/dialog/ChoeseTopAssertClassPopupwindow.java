/*
 * Fetches the whole asset class tree in one request and shows it as an expandable tree in
 * LeftAdapter. The constructor binds the adapter to the recycler. The first show with an empty
 * list and no request in flight calls getData, which appends the converted tree to the list the
 * adapter already holds. Both the name handler and the arrow handler record the tapped class in
 * assertCheckClass. Only the name handler also reports the class through CallBack and closes the
 * popup.
 */
package com.sybevik.pm.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import boby.com.common.utils.AnimatorUtil;

import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScAssetClass;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.weight.MyLoadMoreView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup showing the asset class tree in LeftAdapter. Tapping a name reports that class through
 * CallBack and closes the popup. Tapping the ic_left arrow expands or collapses the tapped row.
 */
public class ChoeseTopAssertClassPopupwindow extends BaseEquitpopupWindow {
    /**
     * initRecycler replaces this list before the adapter is built, so the adapter, getData,
     * loadFail and show all work on that replacement instance.
     */
    private List<ScAssetClass> AssertCheckClass = new ArrayList<>();
    private CallBack callBack;
    private MyAdapter myAdapter;
    private LeftAdapter leftAdapter;
    private ScAssetClass assertCheckClass;
    /**
     * Set while a request is outstanding so a second show before the answer does not start a
     * duplicate fetch.
     */
    private boolean loading;

    public ChoeseTopAssertClassPopupwindow(Context context) {
        super(context);
        initRecycler();
    }

    private void initData() {
        myAdapter = new MyAdapter(AssertCheckClass);
        myAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        myAdapter.setLoadMoreView(new MyLoadMoreView());
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View v, int i) {
                assertCheckClass = AssertCheckClass.get(i);
                adapt.notifyDataSetChanged();
                if (callBack != null)
                    callBack.getAssertCheckClass(assertCheckClass);
                dissmiss();
            }
        });
    }

    /**
     * The only set-up the constructor runs; the rows get their click handlers in
     * LeftAdapter.convert rather than through an item click listener.
     */
    private void initRecycler() {
        AssertCheckClass = new ArrayList<>();
        leftAdapter = new LeftAdapter(AssertCheckClass);
        leftAdapter.bindToRecyclerView(recycle);
        recycle.setLayoutManager(new LinearLayoutManager(context));
    }


    @SuppressLint("CheckResult")
    private void getData() {
        loading = true;
        Api.listAllScAssetClassTree(0, true).subscribe(new Consumer<Result<List<ScAssetClass>>>() {
            @Override
            public void accept(Result<List<ScAssetClass>> result) throws Exception {
                // Cleared on every outcome, including the error consumer, so a failed load can be
                // retried by the next show while the list is still empty.
                loading = false;
                if (result.getCode() == 0) {
                    List<ScAssetClass> data = result.getData();
                    if (data != null) {
                        // The list returned by setListExpanValue is what gets appended, not the
                        // raw response.
                        List<ScAssetClass> list = ScAssetClass.setListExpanValue(data);
                        AssertCheckClass.addAll(list);
                    }
                    // The adapter already holds this list, so after addAll only a notify is needed
                    // to redraw.
                    leftAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code shows the error layout even if rows exist, then lets
                    // LoginOutDialog react to the code and message.
                    leftAdapter.setEmptyView(R.layout.view_error);
                    LoginOutDialog.showLoginOut(context, result.getCode(), result.getMessage());
                }
            }
        }, throwable -> {
            loading = false;
            ThrowableExtension.printStackTrace(throwable);
            loadFail();
        });
    }

    public class LeftAdapter extends BaseMultiItemQuickAdapter<ScAssetClass, BaseViewHolder> {

        public LeftAdapter(List<ScAssetClass> data) {
            super(data);
            // Each item's type selects one of four row layouts; types 0 to 3 are the only ones
            // registered.
            addItemType(0, R.layout.cell_addasset_left0);
            addItemType(1, R.layout.cell_addasset_left1);
            addItemType(2, R.layout.cell_addasset_left2);
            addItemType(3, R.layout.cell_addasset_left3);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAssetClass item) {
            // Rows are recycled, so on every bind the arrow is shown only for items with children
            // and turned to match isExpanded.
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
            helper.getView(R.id.ic_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, because expanding or
                    // collapsing rows above shifts this row's position.
                    int pos = helper.getAdapterPosition();
                    ScAssetClass sac = item;
                    if (sac.hasSubItem()) {
                        if (sac.isExpanded()) {
                            AnimatorUtil.setViewDismissAnimator(leftAdapter.getViewByPosition(pos, R.id.ic_left));
                            // collapse and expand add or remove the child rows below pos in the
                            // flat list, so the arrow animation is started on the view at pos
                            // first.
                            leftAdapter.collapse(pos);
                        } else {
                            AnimatorUtil.setViewShowAnimator(leftAdapter.getViewByPosition(pos, R.id.ic_left));
                            leftAdapter.expand(pos);
                        }
                    }
                    // An arrow tap only records the selection; it neither calls the callback nor
                    // closes the popup.
                    if (assertCheckClass == null || sac != assertCheckClass) {
                        assertCheckClass = sac;
                    }
                }
            });
            helper.setText(R.id.tx_name, item.getName());
            helper.getView(R.id.tx_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    assertCheckClass = item;
                    // The full redraw comes before the callback and dismiss.
                    leftAdapter.notifyDataSetChanged();
                    if (callBack != null)
                        callBack.getAssertCheckClass(assertCheckClass);
                    dissmiss();
                }
            });
        }
    }

    private void loadFail() {
        // The error layout is used only when nothing has loaded yet.
        leftAdapter.loadMoreFail();
        if (AssertCheckClass.size() <= 0) {
            leftAdapter.setEmptyView(R.layout.view_error);
        }
    }

    @Override
    public void show(View v) {
        super.show(v);
        // Once the tree has loaded, later shows keep it with whatever rows were expanded.
        // setNewData re-attaches the same list and shows the loading layout until getData answers.
        if (AssertCheckClass.size() == 0 && !loading) {
            leftAdapter.setNewData(AssertCheckClass);
            leftAdapter.setEmptyView(R.layout.view_loading);
            getData();
        }
    }

    public interface CallBack {
        void getAssertCheckClass(ScAssetClass assetItem);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public class MyAdapter extends BaseQuickAdapter<ScAssetClass, BaseViewHolder> {
        public MyAdapter(@Nullable List<ScAssetClass> data) {
            super(R.layout.item_project_choese_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAssetClass item) {
            if (helper.getAdapterPosition() == AssertCheckClass.size() - 1) {
                helper.setGone(R.id.dec, false);
            } else {
                helper.setGone(R.id.dec, true);
            }
            helper.setText(R.id.content, item.getName());
            if (assertCheckClass != null && assertCheckClass.getId() == item.getId()) {
                helper.setTextColor(R.id.content, Color.parseColor("#2996d7"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#5a5b5b"));
            }
            if (item.isChild()) {
                helper.setGone(R.id.img_D, false);
            } else {
                helper.setGone(R.id.img_D, true);
            }
        }
    }
}
