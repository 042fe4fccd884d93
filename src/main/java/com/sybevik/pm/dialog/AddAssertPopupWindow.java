/*
 * Shows a centered popup window with the same two-pane asset layout. On the first show() it
 * requests the asset class list and adds the classes to the left pane exactly as received, with no
 * tree conversion and one row layout. Tapping a class only moves the left highlight. Tapping the
 * popup's content background dismisses it.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScAsset;
import com.sybevik.pm.model.bean.ScAssetClass;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddAssertPopupWindow {
    private PopupWindow popupWindow;
    protected RecyclerView recycle1;
    protected RecyclerView recycle2;

    protected Context context;

    private LeftAdapter leftAdapter;
    private List<ScAssetClass> scAssetClassList;
    /**
     * Set while the class request runs, so repeated show() calls do not request twice.
     */
    private boolean classLoading;
    private ScAssetClass selectScAssetClass;

    private RightAdapter rightAdapter;
    private List<ScAsset> scAssetList;
    private ScAsset selectScAsset;

    private int pageSize = 30;

    private int leftPageIndex = 1;
    private int rightPageIndex = 1;

    public AddAssertPopupWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_asset_add, null);
        popupWindow.setContentView(contentView);

        recycle1 = (RecyclerView) contentView.findViewById(R.id.recycle1);
        recycle2 = (RecyclerView) contentView.findViewById(R.id.recycle2);

        popupWindow.setFocusable(true);
        // Semi-transparent black background drawn behind the content.
        popupWindow.setBackgroundDrawable(new

                ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(false);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //--计算高度---
        int screenHeight = ScreenSizeUtils.getInstance(context).getScreenHeight();
        int screenWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
        int mPopupHeight = (int) (0.7 * screenHeight);
        int mPopupWidth = (int) (0.9 * screenWidth);

        popupWindow.setHeight(mPopupHeight);
        // Replaces the MATCH_PARENT width set above, leaving the popup 90% of screen width and 70%
        // of screen height.
        popupWindow.setWidth(mPopupWidth);

        // Only taps that reach the content view itself dismiss; child views that handle their own
        // clicks are unaffected.
        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        initRecycler();

    }

    private void initRecycler() {
        scAssetClassList = new ArrayList<>();
        leftAdapter = new LeftAdapter(scAssetClassList);
        leftAdapter.bindToRecyclerView(recycle1);
        recycle1.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the highlight moves; nothing is requested for the right pane here.
                selectScAssetClass = scAssetClassList.get(position);
                adapter.notifyDataSetChanged();
            }
        });

        scAssetList = new ArrayList<>();
        rightAdapter = new RightAdapter(scAssetList);
        rightAdapter.bindToRecyclerView(recycle2);
        recycle2.setLayoutManager(new LinearLayoutManager(context));


    }


    public void show(View view) {
        // An already showing popup is left as it is, and the class load is tied to a show() that
        // actually opens the popup.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Loads only when empty and idle, so a show() after a failed load retries.
            if (scAssetClassList.size() <= 0 && !classLoading) {
                getLeftData();
            }
        }
    }

    private void getLeftData() {
        classLoading = true;
        Api.listAllScAssetClassTree(0, true).subscribe(new Consumer<Result<List<ScAssetClass>>>() {
            @Override
            public void accept(Result<List<ScAssetClass>> listResult) throws Exception {
                classLoading = false;
                if (listResult.getCode() == 0) {
                    if (listResult.getData() != null) {
                        // Appended to the list that leftAdapter already holds, so
                        // notifyDataSetChanged below draws the new rows.
                        scAssetClassList.addAll(listResult.getData());
                    }

                    leftAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code shows the error view and passes the code and message to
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

    void getRightData() {

    }

    void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popupWindow.setOnDismissListener(dismissListener);
    }

    public class LeftAdapter extends BaseQuickAdapter<ScAssetClass, BaseViewHolder> {

        public LeftAdapter(@Nullable List<ScAssetClass> data) {
            super(R.layout.cell_addasset_left0, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAssetClass sac) {
            helper.setText(R.id.tx_name, sac.getName());

            // With no class chosen yet, row 0 is highlighted; after a tap, the match is by id.
            if ((selectScAssetClass == null && helper.getAdapterPosition() == 0) || (selectScAssetClass != null && selectScAssetClass.getId().equals(sac.getId()))) {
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
            // Same rule as the left pane: row 0 is highlighted until an asset is chosen, then rows
            // are matched by id.
            if ((selectScAsset == null && helper.getAdapterPosition() == 0) || (selectScAsset != null && selectScAsset.getId().equals(item.getId()))) {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#2996d7"));
                helper.setGone(R.id.line_select, true);
            } else {
                helper.setTextColor(R.id.tx_name, Color.parseColor("#5a5b5b"));
                helper.setGone(R.id.line_select, false);
            }
        }
    }
}
