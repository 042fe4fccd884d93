/*
 * Lets the user set up a stock-check order and creates it on the server, then keeps a local copy
 * and opens OperateAssetOrderActivity to work through it. The user picks an asset class,
 * optionally a building and a room, a reporting cycle and a belong date. The popup callbacks write
 * the picks into shared fields, and commitData reads those fields. initData builds the popups
 * first. It then looks for a saved title with status 0 and offers to resume it. Account.projectId
 * is sent as both the source and the target project.
 */
package com.sybevik.pm.activity.assertCheck;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.AnimatorUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.AppDatabase;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseBuildtPopupwindow;
import com.sybevik.pm.dialog.ChoeseRoomPopupwindow;
import com.sybevik.pm.dialog.ChoeseTopAssertClassPopupwindow;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.AssetOrderBean;
import com.sybevik.pm.model.bean.AssetOrderTitle;
import com.sybevik.pm.model.bean.AssetOrderTitle_Table;
import com.sybevik.pm.model.bean.ScAssetClass;
import com.sybevik.pm.model.bean.ScAssetOrder;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;

public class AssetOrderActivity extends ToolbarActivity {
    //资产分类（资产项）
    @BindView(R.id.item_choese_assetItem)
    View item_choese_assetItem;
    @BindView(R.id.choese_assetItem)
    View choese_assetItem;
    //楼栋
    @BindView(R.id.item_choese_assetBuild)
    View item_choese_assetBuild;
    @BindView(R.id.choese_assertBuder)
    View choese_assertBuder;
    //房间
    @BindView(R.id.item_choese_room)
    View item_choese_room;
    @BindView(R.id.choese_room)
    View choese_room;

    @BindView(R.id.item_choese_project)
    View item_choese_project;
    @BindView(R.id.item_choese_toproject)
    View item_choese_toproject;

    @BindView(R.id.choese_project)
    View choese_project;
    @BindView(R.id.choese_toproject)
    View choese_toproject;


    @BindView(R.id.tx_project)
    TextView tx_project;

    @BindView(R.id.tx_toproject)
    TextView tx_toproject;

    @BindView(R.id.tx_assetItem)
    TextView tx_assetItem;

    //所属日期
    @BindView(R.id.tx_belongdate)
    TextView tx_belongdate;

    //上报周期
    @BindView(R.id.tx_cycleType)
    TextView tx_cycleType;

    //楼栋
    @BindView(R.id.tx_assertBuild)
    TextView tx_assertBuild;

    //房间
    @BindView(R.id.tx_room)
    TextView tx_room;

    //上报周期
    private String[] cycleTypes = {"月", "周", "日", "单"};

    /**
     * The intent has no extras; the screen takes the project from Account.projectId and
     * Account.projectName.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AssetOrderActivity.class));
    }

    ChoeseTopAssertClassPopupwindow choeseTopAssertClassPopupwindow;

    private ScAssetClass choseseAssertCheckClass;
    private ChoeseBuildtPopupwindow choeseBuildtPopupwindow;
    private ChoeseRoomPopupwindow choeseRoomPopupwindow;


    private ScBuild choeseAssetBuild;
    private ScRoom choeseAssetRoom;
    /**
     * Both stay null until a building or room is picked, and a batch-check class resets them to
     * null; they are passed to the API unchanged, nulls included.
     */
    private Integer buildId, roomId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_asset_order;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        initPopupWindow();
        checkHistoryData();
    }

    void initPopupWindow() {

        choeseTopAssertClassPopupwindow = new ChoeseTopAssertClassPopupwindow(this);
        // The chosen class decides whether building and room apply; commitData later reads its id,
        // name and batch flag.
        choeseTopAssertClassPopupwindow.setCallBack(new ChoeseTopAssertClassPopupwindow.CallBack() {
            @Override
            public void getAssertCheckClass(ScAssetClass choseseAssertCheckClass) {
                AssetOrderActivity.this.choseseAssertCheckClass = choseseAssertCheckClass;
                // Batch-check classes hide the building and room rows and clear any building and
                // room already chosen.
                if (AssetOrderActivity.this.choseseAssertCheckClass.isIsBatCheck()) {
                    item_choese_assetBuild.setVisibility(View.GONE);
                    item_choese_room.setVisibility(View.GONE);
                    choeseAssetBuild = null;
                    choeseAssetRoom = null;
                    buildId = null;
                    roomId = null;
                    tx_assertBuild.setText("");
                    tx_room.setText("");
                } else {
                    item_choese_assetBuild.setVisibility(View.VISIBLE);
                    item_choese_room.setVisibility(View.VISIBLE);
                }

                tx_assetItem.setText(choseseAssertCheckClass.getName());
            }
        });

        // Each dismiss animator undoes the show animator that the matching click handler runs on
        // the same arrow view.
        choeseTopAssertClassPopupwindow.setOnDismissListener(() -> {
            AnimatorUtil.setViewDismissAnimator(choese_assetItem);
        });

        choeseBuildtPopupwindow = new ChoeseBuildtPopupwindow(this);
        choeseBuildtPopupwindow.setCallBack(choeseAssetBuild -> {
            // A room belongs to the building it was picked under, so the room is cleared whenever
            // the building is new or different. Picking the same building again keeps the room.
            if (this.choeseAssetBuild == null || !this.choeseAssetBuild.getId().equals(choeseAssetBuild.getId())) {
                choeseAssetRoom = null;
                roomId = null;
                tx_room.setText("");
            }

            this.choeseAssetBuild = choeseAssetBuild;
            tx_assertBuild.setText(this.choeseAssetBuild.getName());
            buildId = this.choeseAssetBuild.getId();

        });
        choeseBuildtPopupwindow.setOnDismissListener(() -> {
            AnimatorUtil.setViewDismissAnimator(choese_assertBuder);
        });


        choeseRoomPopupwindow = new ChoeseRoomPopupwindow(this);
        choeseRoomPopupwindow.setCallBack(choeseAssetRoom -> {
            this.choeseAssetRoom = choeseAssetRoom;
            tx_room.setText(this.choeseAssetRoom.getName());
            roomId = this.choeseAssetRoom.getId();
        });
        choeseRoomPopupwindow.setOnDismissListener(() -> {
            AnimatorUtil.setViewDismissAnimator(choese_room);
        });
    }


    @OnClick(R.id.item_choese_assetItem)
    void item_choese_assetItem() {
        AnimatorUtil.setViewShowAnimator(choese_assetItem);
        choeseTopAssertClassPopupwindow.show(item_choese_assetItem);
    }


    @OnClick(R.id.item_choese_belongdate)
    void item_choese_belongdate() {
        showDialog();
    }

    @OnClick(R.id.bt_next)
    void next() {
        commitData();
    }

    @OnClick(R.id.item_choese_assetBuild)
    void choeseAssetBuild() {
        AnimatorUtil.setViewShowAnimator(choese_assertBuder);
        // The building list is requested for the current Account.projectId.
        choeseBuildtPopupwindow.show(item_choese_assetBuild, Account.projectId);
    }

    @OnClick(R.id.item_choese_room)
    void choeseRoom() {
        // The room popup needs a building id to list its rooms, so it is blocked until a building
        // is chosen.
        if (Account.projectId == null || choeseAssetBuild == null) {
            showTipDialog("请先选择楼栋");
            return;
        }
        AnimatorUtil.setViewShowAnimator(choese_room);
        choeseRoomPopupwindow.show(item_choese_room, Account.projectId, choeseAssetBuild.getId(), null);
    }


    /**
     * The selection is shared between the single-choice listener and the confirm button, because
     * the confirm callback's `which` is not the list index.
     */
    int checkedItem = 0;

    @OnClick(R.id.item_cycleType)
    void item_type() {
        String cycleTypeText = tx_cycleType.getText().toString();
        // The dialog opens on the current label. If the text is empty or matches no label, the
        // first entry is selected.
        checkedItem = 0;
        if (!TextUtils.isEmpty(cycleTypeText)) {
            for (int i = 0; i < cycleTypes.length; i++) {
                if (cycleTypeText.equals(cycleTypes[i])) {
                    checkedItem = i;
                    break;

                }
            }
        }

        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("上报周期")
                .setSingleChoiceItems(cycleTypes, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Taps only move the pending index; the label changes only on confirm, and
                        // Cancel leaves it as it was.
                        checkedItem = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        tx_cycleType.setText(cycleTypes[checkedItem]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The picker starts on today, and the max date stops future dates from being chosen.
     */
    void showDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int pickerYear, int pickerMonth, int pickerDay) {
                String selectYear = String.valueOf(pickerYear);
                String time = "";
                // DatePicker months are zero-based, so 1 is added. Month and day are zero-padded
                // to two digits, giving yyyyMMdd; for example, pickerMonth 2 with pickerDay 5 adds
                // "03" then "05" after the year.
                if (pickerMonth + 1 < 10) {
                    time = selectYear + "0" + String.valueOf(pickerMonth + 1);
                } else {
                    time = selectYear + String.valueOf(pickerMonth + 1);
                }
                if (pickerDay < 10) {
                    time = time + "0" + String.valueOf(pickerDay);
                } else {
                    time = time + String.valueOf(pickerDay);
                }

                tx_belongdate.setText(time);
            }


        }, year, month, day);
        dialog.getDatePicker().setMaxDate(new Date(System.currentTimeMillis()).getTime());
        dialog.show();
    }

    //创建盘点单
    void commitData() {

        // Each check shows a tip and returns at the first missing input, so no request is sent
        // until all are set.
        if (Account.projectId == null) {
            showTipDialog("请选择项目");
            return;
        }

        if (Account.projectId == null) {
            showTipDialog("请选择目标项目");
            return;
        }

        if (choseseAssertCheckClass == null) {
            showTipDialog("请选择资产分类");
            return;
        }

        if (TextUtils.isEmpty(tx_cycleType.getText().toString())) {
            showTipDialog("请选择上报周期");
            return;
        }

        if (TextUtils.isEmpty(tx_belongdate.getText().toString())) {
            showTipDialog("请选择所属日期");
            return;
        }
        String cycleType = "";
        String cycleTypeText = tx_cycleType.getText().toString();


        // This maps the displayed label to the cycle value sent to the API: 月→month, 周→week,
        // 日→day, 单→order.
        if (cycleTypeText.equals("月")) {
            cycleType = "month";
        } else if (cycleTypeText.equals("周")) {
            cycleType = "week";
        } else if (cycleTypeText.equals("日")) {
            cycleType = "day";
        } else if (cycleTypeText.equals("单")) {
            cycleType = "order";
        }
        showLoadingDialog("提交数据");
        // The building and room ids are null for batch-check classes or when none was picked.
        Api.insertUpdateScAssetOrder(Account.projectId, Account.projectId, choseseAssertCheckClass.getId(), "盘点", cycleType, tx_belongdate.getText().toString(), buildId, roomId)
                .subscribe(new Consumer<Result<AssetOrderBean>>() {
                    @Override
                    public void accept(Result<AssetOrderBean> result) throws Exception {

                        // A response without data counts as a failure, and the server's code and
                        // message are shown.
                        if (result.getData() != null) {
                            AssetOrderBean data = result.getData();

                            //创建本地资产盘点单据

                            final AssetOrderTitle assetOrderTitle = new AssetOrderTitle();
                            assetOrderTitle.setProjectName(Account.projectName);
                            assetOrderTitle.setToProjectName(Account.projectName);
                            assetOrderTitle.setAssetClass(choseseAssertCheckClass.getName());
                            assetOrderTitle.setBatCheck(choseseAssertCheckClass.isIsBatCheck());
                            assetOrderTitle.setCycleType(tx_cycleType.getText().toString());
                            assetOrderTitle.setBelongDate(tx_belongdate.getText().toString());
                            assetOrderTitle.setStatus(0);//打开单据
                            assetOrderTitle.setOrderId(data.getOrderId());
                            assetOrderTitle.save();


//                          保存盘点详情
                            FastStoreModelTransaction<ScAssetOrder> fastStoreModelTransaction = FastStoreModelTransaction
                                    .insertBuilder(FlowManager.getModelAdapter(ScAssetOrder.class))
                                    .addAll(data.getAssetOrderItem())
                                    .build();
                            FlowManager.getDatabase(AppDatabase.class)
                                    .executeTransaction(fastStoreModelTransaction);


                            // On success the operate screen opens with the saved title, and this
                            // form finishes so Back does not return to it.
                            showSuccess(new Action() {
                                @Override
                                public void call() {

                                    OperateAssetOrderActivity.show(AssetOrderActivity.this, assetOrderTitle);

                                    AssetOrderActivity.this.finish();
                                }
                            }, "创建盘点单据成功");
                        } else {
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error, such as a network failure, gives a generic message
                        // with code 0.
                        throwable.printStackTrace();
                        showErrorDialog(0, "创建盘点单据失败");
                    }
                });


    }

    void checkHistoryData() {
        // querySingle returns one open (status 0) title if any exist, or null when none do.
        final AssetOrderTitle assetOrderTitle = SQLite.select()
                .from(AssetOrderTitle.class)
                .where(AssetOrderTitle_Table.status.eq(0))
                .querySingle();
        if (assetOrderTitle != null) {
            // The dialog cannot be dismissed without choosing. Confirm resumes the old order and
            // closes this screen; Cancel sets status 2 and saves it, so the same title is not
            // offered again.
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle("提示")
                    .setMessage("检测到您有未完成盘点单据是否继续盘点上次单据")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OperateAssetOrderActivity.show(AssetOrderActivity.this, assetOrderTitle);
                            AssetOrderActivity.this.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            assetOrderTitle.setStatus(2);
                            assetOrderTitle.save();
                        }
                    }).create().show();


        }
    }
}
