/*
 * Shows one asset-check order as a list of asset rows and lets the user record counted quantities
 * by typing or by scanning a QR code, sending results to the server through Api. The static show
 * methods start it with either an order title or an order id. initWidget reads those extras, then
 * initData loads rows from the server via getDate or from the local DBFlow table. Rows live in
 * scAssetOrderList, which the adapter, its text watchers, checkCom and the three submit paths all
 * share. Each typed quantity is saved to the local record at once. commit sends every row, save
 * sends only the batch rows whose positions were recorded, and a scan in non-batch mode sends the
 * scanned row straight away.
 */
package com.sybevik.pm.activity.assertCheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.L;
import boby.com.common.utils.MyTextWatcher;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.AssetOrderTitle;
import com.sybevik.pm.model.bean.ScAssetOrder;
import com.sybevik.pm.model.bean.ScAssetOrder_Table;
import com.sybevik.pm.net.Api;
import com.sybevik.pm.utils.PinyinUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.activities.WeChatCaptureActivity;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OperateAssetOrderActivity extends ToolbarActivity {

    @BindView(R.id.tx_project)
    TextView tx_project;

    @BindView(R.id.tx_toproject)
    TextView tx_toproject;
    @BindView(R.id.tx_assetclass)
    TextView tx_assetclass;
    @BindView(R.id.tx_cycleType)
    TextView tx_cycleType;
    @BindView(R.id.tx_belongdate)
    TextView tx_belongdate;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.oao_view)
    View view;

    @BindView(R.id.ig_qrcode)
    FrameLayout ig_qrcode;
    @BindView(R.id.save)
    TextView save;
    /**
     * Header of the order. The adapter reads isBatCheck from it, so it must be set before rows are
     * bound, either from the intent or by getDate in scan mode.
     */
    private AssetOrderTitle assetOrderTitle;
    private Integer isBatchQty;
    private boolean isCaoG;
    private ScAssetOrder scAssetOrderQty;
    private EditText editTextQty;
    private boolean isSaoM;
    private String orderId;
    private MyAdapter myAdapter;
    private List<ScAssetOrder> scAssetOrderList;
    private LinearLayoutManager linearLayoutManager;

    /**
     * This and show2 both pass a title together with isCaoG, so initData fetches rows from the
     * server rather than from the local table.
     */
    public static void show(Context mActivity, AssetOrderTitle assetOrderTitle) {
        Intent intent = new Intent(mActivity, OperateAssetOrderActivity.class);
        intent.putExtra("assetOrderTitle", assetOrderTitle);
        intent.putExtra("isCaoG", true);
        mActivity.startActivity(intent);
    }

    public static void show2(Context mActivity, AssetOrderTitle assetOrderTitle) {
        Intent intent = new Intent(mActivity, OperateAssetOrderActivity.class);
        intent.putExtra("assetOrderTitle", assetOrderTitle);
        intent.putExtra("isCaoG", true);
        mActivity.startActivity(intent);
    }

    /**
     * Opens with an order id alone. isSaoM makes getDate rebuild the header and assetOrderTitle
     * from the first fetched row.
     */
    public static void show3(Context mActivity, String result) {

        Intent intent = new Intent(mActivity, OperateAssetOrderActivity.class);
        intent.putExtra("orderId", result);
        intent.putExtra("isCaoG", true);
        intent.putExtra("isSaoM", true);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_operate_asset_order;
    }

    @Override
    protected int initRansulcent() {
        TranslucentUtils.setTranslucentStatus(this);
        return -100;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Sizes the spacer view to the status bar height, because initRansulcent makes the status
        // bar translucent and the content would otherwise sit under it.
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.height = PinyinUtil.getStatusBarHeight(this);
        view.setLayoutParams(linearParams);
        assetOrderTitle = getIntent().getParcelableExtra("assetOrderTitle");
        isCaoG = getIntent().getBooleanExtra("isCaoG", false);
        isSaoM = getIntent().getBooleanExtra("isSaoM", false);
        orderId = getIntent().getStringExtra("orderId");
        // A title from the intent overrides any orderId extra.
        if (assetOrderTitle != null) {
            orderId = assetOrderTitle.getOrderId();
        }
        // When opened by order id only, the title is filled in later by getDate()
        if (assetOrderTitle != null) {
            if (assetOrderTitle.isBatCheck()) {
                save.setVisibility(View.VISIBLE);
            } else {
                save.setVisibility(View.GONE);
            }
            tx_project.setText(assetOrderTitle.getProjectName());
            tx_toproject.setText(assetOrderTitle.getToProjectName());
            tx_assetclass.setText(assetOrderTitle.getAssetClass());
            tx_cycleType.setText(assetOrderTitle.getCycleType());
            tx_belongdate.setText(assetOrderTitle.getBelongDate());
        }


        // The adapter keeps a reference to this same list, so later addAll or clear calls on it,
        // followed by notifyDataSetChanged, update the rows.
        scAssetOrderList = new ArrayList<>();
        myAdapter = new MyAdapter(scAssetOrderList);
        linearLayoutManager = new LinearLayoutManager(this);
        recycer.setLayoutManager(linearLayoutManager);
        recycer.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every show entry point takes this server path. The local query below needs
        // assetOrderTitle, which is only set when a title was passed in.
        if (isCaoG || isSaoM) {
            getDate();
        } else {
            List<ScAssetOrder> scAssetOrders = SQLite.select()
                    .from(ScAssetOrder.class)
                    .where(ScAssetOrder_Table.orderID.eq(assetOrderTitle.getOrderId()))
                    .queryList();
            scAssetOrderList.addAll(scAssetOrders);
            myAdapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.ig_qrcode)
    void ig_qrcode() {
        Intent intent = new Intent(this, WeChatCaptureActivity.class);
        // The scan result comes back in onActivityResult under this same request code.
        startActivityForResult(intent, 0x2711);
    }

    @Override

    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Position of the row whose input flag is shown after a scan; -1 means no row is flagged.
     */
    private int lastcheckPostion = -1;

    public class MyAdapter extends BaseQuickAdapter<ScAssetOrder, BaseViewHolder> {

        public MyAdapter(@Nullable List<ScAssetOrder> data) {
            super(R.layout.cell_commercialasset_updata, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScAssetOrder item) {
            // Even positions get a light grey background and odd ones white, giving striped rows.
            int adapterPosition = helper.getAdapterPosition();
            if (adapterPosition % 2 == 0) {
                helper.setBackgroundColor(R.id.background, Color.parseColor("#f9f9f9"));

            } else {
                helper.setBackgroundColor(R.id.background, Color.WHITE);
            }
            helper.setText(R.id.no, item.getAssetCode());
            helper.setText(R.id.name, item.getAssetName());
            helper.setVisible(R.id.input_flag, false);
            EditText editText = helper.getView(R.id.quantity);
            MyTextWatcher textWatcher = getTextWatch(adapterPosition, item, editText);


            // A recycled view keeps the previous row's watcher in its tag. That watcher is removed
            // before setText so filling in this row's quantity doesn't write into the old item,
            // and the new watcher is added only after the text is set.
            Object oldTextWatcher = editText.getTag();
            if (oldTextWatcher != null && oldTextWatcher instanceof MyTextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldTextWatcher);
            }
            helper.setText(R.id.quantity, item.getQty() == null ? "" : String.valueOf(item.getQty()));
            editText.addTextChangedListener(textWatcher);//添加内容改变的监听器，为了监听输入的变化
            editText.setTag(textWatcher);

            // Non-batch orders lock the field and show 1 as the due quantity, leaving counting to
            // scans. Batch orders let the user type and show the stock quantity as due.
            if (!assetOrderTitle.isBatCheck()) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setEnabled(false);
                helper.setText(R.id.quantitydue, "1");

            } else {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setEnabled(true);
                helper.setText(R.id.quantitydue, String.valueOf(item.getStockQty()));
            }
        }

        /**
         * The watcher captures the row position and item at bind time. It picks its branch from
         * the item's own isBatCheck, not the title's, and writes to the list element at that
         * position.
         */
        public MyTextWatcher getTextWatch(int position, ScAssetOrder item, EditText editText) {
            MyTextWatcher textWatcher = new MyTextWatcher(position) {
                @Override
                public void textChanged(Editable s, int posion) {
                    String content = s.toString();
                    Integer qty = null;
                    // Empty text leaves qty null. Any other text goes through Integer.parseInt,
                    // and isBatchQty keeps the last parsed value.
                    if (!TextUtils.isEmpty(content)) {
                        qty = Integer.parseInt(content);
                        isBatchQty = Integer.parseInt(content);
                    }
                    // Ignores positions outside the current list, which can happen once the list
                    // has been cleared or has shrunk.
                    if (position >= scAssetOrderList.size() || position < 0)
                        return;
                    // In batch mode only a non-zero count is stored, and the position is recorded
                    // for save(). Typing 5 and then 7 at position 2 leaves qty 7 and records 2
                    // twice; commitDataQtyBatch collapses the repeats.
                    if (item.isBatCheck()) {
                        //如果是批量盘点，不用去提交
                        if (qty != null && qty != 0) {
                            ScAssetOrder d = scAssetOrderList.get(position);
                            d.setQty(qty);
                            d.save();
                            scAssetOrderList.set(position, d);
                            scAssetOrderListQty.add(position);

                        }

                    } else {
                        // Outside batch mode every change is written to the local record,
                        // including clearing the field to a null qty.
                        ScAssetOrder d = scAssetOrderList.get(position);
                        d.setQty(qty);
                        d.save();
                        scAssetOrderList.set(position, d);
                    }
                }
            };
            return textWatcher;
        }

    }


    @OnClick(R.id.commit)
    void commit() {
        commitData();
    }

    @OnClick(R.id.save)
    void save() {

        // Submits only the batch rows edited since the last successful save, tagging each record
        // with "2".
        commitDataQtyBatch("2");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            switch (requestCode) {
                //解析二维码
                case 0x2711:
                    if (resultCode == RESULT_OK) {
                        String codes = intent.getStringExtra("code");
                        Log.e("saosaosaosao", codes);
                        // Drops the fixed URL prefix, then expects "<id>_<code>". For example,
                        // "A7_C001" splits into ["A7","C001"] and checkCom receives "C001". Text
                        // without an underscore is ignored, and any parts after the second are
                        // dropped.
                        codes = codes.replace("http://qr.assets.example/", "");
                        if (!TextUtils.isEmpty(codes)) {
                            String id = "";
                            String[] split = codes.split("_");
                            if (split != null && split.length > 1) {
                                id = split[0];
                                codes = split[1];
                                Log.e("saosaosaosao", codes);
                                checkCom(codes);
                            }
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Final submit with mode 0. Every row becomes "assetID,qty,assetCode", with a missing qty sent
     * as 0, and the records are joined by '#'. Rows (A1,3,C1) and (A2,null,C2) give
     * "A1,3,C1#A2,0,C2".
     */
    void commitData() {

        StringBuilder sb = new StringBuilder();
        for (ScAssetOrder scAssetOrderQty : scAssetOrderList) {
            sb.append(scAssetOrderQty.getAssetID())
                    .append(",")
                    .append(scAssetOrderQty.getQty() == null ? "0" : scAssetOrderQty.getQty())
                    .append(",")
                    .append(scAssetOrderQty.getAssetCode())
                    .append("#");
        }
        // Removes the trailing '#'. With an empty list nothing is removed and an empty string is
        // sent.
        if (sb.length() != 0)
            sb.deleteCharAt(sb.length() - 1);
        L.e(sb.toString());
        Api.operateScAssetOrder(orderId, sb.toString(), 0).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {

                if (result.getCode() == 0) {
                    showSuccess(new Action() {
                        @Override
                        public void call() {

                            // After a successful submit, the title is marked status 1 and the
                            // submitted rows are deleted from the local table before the screen
                            // closes. On an error result nothing local changes.
                            if (assetOrderTitle != null) {
                                assetOrderTitle.setStatus(1);
                                assetOrderTitle.save();
                            }
                            //提交成功，就删除本地已提交的

                            FlowManager.getModelAdapter(ScAssetOrder.class).deleteAll(scAssetOrderList);
                            finish();
                        }
                    }, "提交数据成功");

                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                showErrorDialog(0, "提交数据失败");
            }
        });

    }

    /**
     * Sends mode 1 records of the form "assetID,qty,assetCode,flag". With flag "1", only rows
     * whose qty is 1 are included, so three rows with qty 1, null and 1 send two records. Any
     * other flag sends every row and prints a null qty as "null".
     */
    void commitDataQty(final EditText editText, String qty) {
        StringBuilder sb = new StringBuilder();
        for (ScAssetOrder d : scAssetOrderList) {

            if (qty.equals("1")) {
                if (d.getQty() != null && d.getQty() == 1) {
                    sb.append(d.getAssetID())
                            .append(",")
                            .append(d.getQty())
                            .append(",")
                            .append(d.getAssetCode())
                            .append(",")
                            .append(qty)
                            .append("#");
                }
            } else {
                sb.append(d.getAssetID())
                        .append(",")
                        .append(d.getQty())
                        .append(",")
                        .append(d.getAssetCode())
                        .append(",")
                        .append(qty)
                        .append("#");

            }
        }
        if (sb.length() != 0)
            sb.deleteCharAt(sb.length() - 1);
        L.e(sb.toString());
        Api.operateScAssetOrder(orderId, sb.toString(), 1).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // Success sets the field to 1. An error result or a failed call empties the field
                // instead.
                if (result.getCode() == 0) {
                    //盘点成功
                    editText.setText("1");
                    MyApplication.showToast("盘点成功");

                } else {
                    //更新盘点状态失败
                    showErrorDialog(result.getCode(), result.getMessage());
                    editText.setText("");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                showErrorDialog(0, "盘点失败");
                editText.setText("");
            }
        });
    }

    /**
     * Positions edited in batch mode, appended once per change and so possibly repeated. The list
     * is cleared only after a successful batch save.
     */
    private List<Integer> scAssetOrderListQty = new ArrayList<>();

    private List<Integer> scAssetOrderListQtyEnd = new ArrayList<>();
    private List<ScAssetOrder> scAssetOrderListEnd = new ArrayList<>();

    /**
     * Collapses the edited positions, collects the matching rows and submits them with mode 1 and
     * the given flag.
     */
    void commitDataQtyBatch(String qty) {
        //批量的多盘点，按照记录的盘点修改过的数据，如果有同样记录多次盘点的，把最后一次的盘点的记录留下一个。

        //先去除同样的。

        scAssetOrderListQtyEnd = getRemoveList(scAssetOrderListQty);
        scAssetOrderListEnd.clear();
        // The nested loop takes scAssetOrderList.get(j) for each recorded position, in the order
        // positions were first edited. Positions [3,1,3] become [3,1] and send rows 3 then 1, each
        // with its current qty. A position at or past the list size matches nothing.
        for (int i = 0; i < scAssetOrderListQtyEnd.size(); i++) {
            for (int j = 0; j < scAssetOrderList.size(); j++) {
                if (j == scAssetOrderListQtyEnd.get(i)) {
                    scAssetOrderListEnd.add(scAssetOrderList.get(j));
                }

            }
        }


        StringBuilder sb = new StringBuilder();
        for (ScAssetOrder d : scAssetOrderListEnd) {
            sb.append(d.getAssetID())
                    .append(",")
                    .append(d.getQty())
                    .append(",")
                    .append(d.getAssetCode())
                    .append(",")
                    .append(qty)
                    .append("#");

        }
        if (sb.length() != 0)
            sb.deleteCharAt(sb.length() - 1);
        L.e(sb.toString());
        Api.operateScAssetOrder(orderId, sb.toString(), 1).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // On success the edit record and the rows are cleared and the order is fetched
                // again, because getDate appends to the list rather than replacing it.
                if (result.getCode() == 0) {
                    //盘点成功
                    scAssetOrderListQty.clear();
                    scAssetOrderList.clear();
                    getDate();

                } else {
                    //更新盘点状态失败
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                showErrorDialog(0, "盘点失败");
            }
        });
    }


    /**
     * 配置获取的orderid 记录表
     */
    @SuppressLint("CheckResult")
    void getDate() {
        // Fetches the order's rows. On success they are appended to scAssetOrderList and shown; on
        // an error a dialog appears and the list is left as it is.
        Api.listScAssetOrderItem(orderId).subscribe(new Consumer<Result<List<ScAssetOrder>>>() {

            @Override
            public void accept(Result<List<ScAssetOrder>> listResult) throws Exception {
                if (listResult.getCode() == 0) {
                    List<ScAssetOrder> scAssetOrders = listResult.getData();
                    // In scan mode the header and assetOrderTitle are built from the first row,
                    // which the adapter needs before it binds rows. An empty result leaves the
                    // title null.
                    if (scAssetOrders != null && scAssetOrders.size() > 0 && isSaoM) {
                        ScAssetOrder scAssetOrder = scAssetOrders.get(0);
                        tx_project.setText(scAssetOrder.getProjectName());

                        tx_toproject.setText(scAssetOrder.getToProjectName());
                        tx_assetclass.setText(scAssetOrder.getClassName());
                        tx_cycleType.setText(scAssetOrder.getCycleType());
                        tx_belongdate.setText(scAssetOrder.getBelongDate());
                        assetOrderTitle = new AssetOrderTitle();
                        assetOrderTitle.setAssetClass(scAssetOrder.getClassName());
                        assetOrderTitle.setBatCheck(scAssetOrder.isBatCheck());
                        assetOrderTitle.setBelongDate(scAssetOrder.getBelongDate());
                        assetOrderTitle.setCycleType(scAssetOrder.getCycleType());
                        assetOrderTitle.setOrderId(scAssetOrder.getOrderID());
                        assetOrderTitle.setProjectName(scAssetOrder.getProjectName());
                        assetOrderTitle.setToProjectName(scAssetOrder.getToProjectName());
                        assetOrderTitle.setStatus(scAssetOrder.getStatus());
                    }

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
        });
    }

    /**
     * 根据编号找到对应数据
     *
     * @param codes
     */
    public void checkCom(String codes) {

        if (TextUtils.isEmpty(codes))
            return;

        // Hides the flag on the previously matched row if that position is still in range.
        if (lastcheckPostion >= 0 && lastcheckPostion < scAssetOrderList.size()) {
            View view = myAdapter.getViewByPosition(recycer, lastcheckPostion, R.id.input_flag);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        // Every row whose asset code equals the scanned one is handled. The loop doesn't stop at a
        // match, so with repeated codes the last match becomes lastcheckPostion.
        for (int i = 0; i < scAssetOrderList.size(); i++) {

            ScAssetOrder scAssetOrder = scAssetOrderList.get(i);
            if (codes.equals(scAssetOrder.getAssetCode())) {
                scAssetOrderQty = scAssetOrder;
                // When no view is returned for the row, no scroll happens; a missing quantity
                // field below ends the method early.
                View view1 = linearLayoutManager.findViewByPosition(i);
                if (view1 != null) {
                    L.e(view1.getTop() + "");
                    scroll.scrollTo(0, view1.getTop());
                }
                lastcheckPostion = i;

                EditText editText = (EditText) myAdapter.getViewByPosition(recycer, i, R.id.quantity);

                editTextQty = editText;
                if (editText == null) {
                    return;
                }
                // In non-batch mode the field is set to 1 and the row is submitted at once.
                // commitDataQty with flag "1" sends only rows whose stored qty is 1, so it relies
                // on the field's watcher having stored that value.
                if (assetOrderTitle != null && !assetOrderTitle.isBatCheck()) {
                    editText.setText("1");
                    commitDataQty(editText, "1");
                } else if (assetOrderTitle == null || !assetOrderTitle.isBatCheck()) {
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                view1 = myAdapter.getViewByPosition(recycer, i, R.id.input_flag);
                if (view1 != null) {
                    view1.setVisibility(View.VISIBLE);
                }
            }
        }


    }


    /**
     * Keeps the first occurrence of each value in its original order, using the set to spot
     * repeats. [3,1,3,2] gives [3,1,2], and an empty list gives an empty list.
     */
    private static List<Integer> getRemoveList(List<Integer> list) {
        List<Integer> listTemp = new ArrayList<>();
        Set set = new HashSet();
        for (Integer d : list) {
            if (set.add(d)) {
                listTemp.add(d);
            }
        }
        return listTemp;
    }


}
