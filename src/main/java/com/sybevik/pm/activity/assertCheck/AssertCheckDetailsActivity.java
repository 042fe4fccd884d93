/*
 * Shows the line items of one asset check order: the order's class, cycle type, belong date and
 * status arrive as intent extras and fill the header text views, while the items are fetched by
 * order id and listed in a RecyclerView. initData sizes the status-bar placeholder, fills the
 * header, wires MyAdapter to scAssetOrderList and then calls getDate, whose success callback
 * appends to that list and refreshes the adapter. show and initData use the same five extra keys,
 * so renaming a key on one side breaks the other.
 */
package com.sybevik.pm.activity.assertCheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScAssetOrder;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AssertCheckDetailsActivity extends ToolbarActivity {
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.tx_cycleType)
    TextView tx_cycleType;
    @BindView(R.id.tx_assetclass)
    TextView tx_assetclass;
    @BindView(R.id.tx_belongdate)
    TextView tx_belongdate;
    @BindView(R.id.tx_status)
    TextView tx_status;
    private List<ScAssetOrder> scAssetOrderList;
    private MyAdapter myAdapter;
    @BindView(R.id.acd_view)
    View view;

    /**
     * All five values travel as String extras; a missing one reads back as null, and the matching
     * header view then shows empty text.
     */
    public static void show(Context context, String assetClass, String cycleType, String orderId, String belongDate, String status) {
        Intent intent = new Intent(context, AssertCheckDetailsActivity.class);
        intent.putExtra("assetClass", assetClass);
        intent.putExtra("cycleType", cycleType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("belongDate", belongDate);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar translucent; the placeholder view resized in initData then keeps the
     * header below the bar.
     */
    @Override
    protected int initRansulcent() {
        TranslucentUtils.setTranslucentStatus(this);
        return -100;
    }

    /**
     * Turns a cycle code into a one-character label; null or empty gives "", and an unknown code
     * is shown as received, so "week" maps to its label while "quarter" stays "quarter".
     */
    String getCycleType(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        if (status.equals("month")) {
            return "月";
        }
        if (status.equals("week")) {
            return "周";
        }
        if (status.equals("day")) {
            return "日";
        }
        if (status.equals("order")) {
            return "单";
        }
        return status;
    }
    @Override
    protected void initData() {
        super.initData();
        // The placeholder view takes the height of the status bar
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = PinyinUtil.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        tx_assetclass.setText(getIntent().getStringExtra("assetClass"));
        tx_cycleType.setText(getCycleType(getIntent().getStringExtra("cycleType")));
        tx_belongdate.setText(getIntent().getStringExtra("belongDate"));
        tx_status.setText(getIntent().getStringExtra("status"));
        // The list exists before the adapter is built from it, so getDate can fill it later.
        scAssetOrderList = new ArrayList<>();
        myAdapter = new MyAdapter(scAssetOrderList);
        recycer.setAdapter(myAdapter);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        getDate();
    }

    /**
     * Loads the items for orderId and hands the subscription to addDisposable. Each call appends
     * to the list without clearing it, so a second call would show every item twice.
     */
    void getDate() {
        addDisposable(Api.listScAssetOrderItem(getIntent().getStringExtra("orderId"))
                .subscribe(new Consumer<Result<List<ScAssetOrder>>>() {
                    @Override
                    public void accept(Result<List<ScAssetOrder>> listResult) throws Exception {
                        // Only code 0 counts as success; any other code shows the server's own
                        // code and message, and a failed request shows a fixed message with code
                        // 0.
                        if (listResult.getCode() == 0) {
                            scAssetOrderList.addAll(listResult.getData());
                            myAdapter.notifyDataSetChanged();
                        } else {
                            showErrorDialog(listResult.getCode(), listResult.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrorDialog(0, "获取数据失败");
                    }
                }));


    }


    /**
     * Binds one ScAssetOrder to a cell_commercialasset row.
     */
    public class MyAdapter extends BaseQuickAdapter<ScAssetOrder, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScAssetOrder> data) {
            super(R.layout.cell_commercialasset, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ScAssetOrder activityItem) {
            // Rows alternate by adapter position: positions 0, 2 and 4 get #f9f9f9 and 1, 3 and 5
            // get white, giving a striped list.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.setBackgroundColor(R.id.background, Color.parseColor("#f9f9f9"));
            } else {
                holder.setBackgroundColor(R.id.background, Color.parseColor("#ffffff"));
            }
            holder.setText(R.id.no, activityItem.getAssetCode());
            holder.setText(R.id.name, activityItem.getAssetName());
            // Items not checked in batch count as one unit each; batch items show their stock
            // quantity as the due amount.
            if (!activityItem.isBatCheck()) {
                holder.setText(R.id.quantitydue, "1");
            } else {
                holder.setText(R.id.quantitydue, String.valueOf(activityItem.getStockQty()));
            }
            // A null counted quantity is shown blank instead of the text "null" that
            // String.valueOf would produce.
            holder.setText(R.id.quantity, activityItem.getQty() == null ? "" : String.valueOf(activityItem.getQty()));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_assert_check_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
