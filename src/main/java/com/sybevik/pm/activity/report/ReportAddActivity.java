/*
 * Drives a form for filing a report against a building, a room and optionally an asset item, and
 * submits it through Api.mobileCommitRepair. The three pickers are popups that cascade. The room
 * popup opens only after a building is chosen, and the asset popup only after a room. Picking a
 * new parent clears the child selection. Radio groups set the type code, the public/private flag
 * that filters rooms, and whether the item sent is the room or an asset. commit validates the
 * fields in a fixed order, uploads any photos first, and then calls commitReport; onActivityResult
 * fills the reporter fields from a customer search or passes the result to the photo helper.
 */
package com.sybevik.pm.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.uploadfile.UpLoadImageUtil;
import boby.com.common.utils.AnimatorUtil;
import boby.com.common.utils.InputMethodManagerUtill;
import boby.com.common.utils.ScreenSizeUtils;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.customer.SearchCustomerActivity;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseAssetItemExistPopupwindow;
import com.sybevik.pm.dialog.ChoeseBuildtPopupwindow;
import com.sybevik.pm.dialog.ChoeseRoomPopupwindow;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.Customer;
import com.sybevik.pm.model.bean.ScAssetItem;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

import java.sql.Timestamp;
import java.util.List;

public class ReportAddActivity extends ToolbarActivity {
    /**
     * Created in initWidget over the take_photo list; it keeps the picked images and survives
     * recreation through onSaveInstanceState and onRestoreInstanceState.
     */
    TakePhotoHelper takePhotoHelper;
    @BindView(R.id.take_photo)
    RecyclerView take_photo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.la_build)
    View la_build;
    @BindView(R.id.tx_build)
    TextView tx_build;
    @BindView(R.id.ig_build)
    View ig_build;

    @BindView(R.id.la_room)
    View la_room;
    @BindView(R.id.tx_room)
    TextView tx_room;
    @BindView(R.id.ig_room)
    View ig_room;

    @BindView(R.id.la_asset)
    View la_asset;
    @BindView(R.id.tx_assert)
    TextView tx_assert;
    @BindView(R.id.ig_assert)
    View ig_assert;

    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.radioGroup2)
    RadioGroup radioGroup2;
    @BindView(R.id.radioGroup4)
    RadioGroup radioGroup4;

    private ChoeseBuildtPopupwindow choeseBuildtPopupwindow;
    private ChoeseRoomPopupwindow choeseRoomPopupwindow;
    /**
     * The current building and room picks; la_room refuses to open without a building, and commit
     * refuses to submit without either.
     */
    private ScBuild choeseAssetBuild;
    private ScRoom choeseAssetRoom;

    @BindView(R.id.report_customer)
    View report_customer;
    @BindView(R.id.ed_report_customer)
    TextView ed_report_customer;
    @BindView(R.id.ed_location)
    EditText ed_location;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_content)
    EditText ed_content;

    /**
     * Starts at 4, the same value the type4 button sets; radioGroup1 maps type1 to 3, type2 to 2,
     * type3 to 1 and type4 to 4.
     */
    private int type = 4;
    /**
     * Passed to the room popup, so the rooms listed depend on it; flipping it drops any chosen
     * room.
     */
    private Boolean isPublic = true;
    /**
     * While this is "m", commit takes the reporter from Account; any other value requires a
     * customer name in ed_report_customer.
     */
    private String userType = "m";
    /**
     * Filled either in commit from Account or in onActivityResult from the picked customer.
     */
    private Integer userId;
    private String userName;
    /**
     * Copied from choeseAssetRoom at commit time and reset by the location radio group.
     */
    private Integer roomId;
    private String roomName;
    private Integer assetId;
    private String assetName;
    /**
     * The default matches ra_type1, which keeps la_asset hidden; commit compares against "资产" to
     * decide where itemId and itemName come from.
     */
    private String itemType = "房屋";
    private ChoeseAssetItemExistPopupwindow choeseAssetItemPopupwindow;
    private ScAssetItem choeseScAssetItem;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ReportAddActivity.class));
    }


    @Override
    protected void initWidget() {
        // The popups and radio listeners are built here, before any click handler can call show on
        // them.
        super.initWidget();
        initPopuWindow();
        initRadioGroup();
        takePhotoHelper = new TakePhotoHelper(this, take_photo, 6);
    }

    void initPopuWindow() {
        choeseBuildtPopupwindow = new ChoeseBuildtPopupwindow(this);
        // The room is cleared only when there was no building or the id differs. For example,
        // re-picking building 5 keeps the room, but switching from 5 to 7 clears it.
        choeseBuildtPopupwindow.setCallBack(choeseAssetBuild -> {
            if (this.choeseAssetBuild == null || !this.choeseAssetBuild.getId().equals(choeseAssetBuild.getId())) {
                choeseAssetRoom = null;
                tx_room.setText("");
            }
            this.choeseAssetBuild = choeseAssetBuild;
            tx_build.setText(this.choeseAssetBuild.getName());
        });
        // Each dismiss listener reverses the show animation that the matching click handler starts
        // on its indicator view.
        choeseBuildtPopupwindow.setOnDismissListener(() -> AnimatorUtil.setViewDismissAnimator(ig_build));

        choeseRoomPopupwindow = new ChoeseRoomPopupwindow(this);
        // A new room always clears the asset item, because the asset popup is opened with the room
        // id.
        choeseRoomPopupwindow.setCallBack(choeseAssetRoom -> {
            this.choeseAssetRoom = choeseAssetRoom;
            tx_room.setText(this.choeseAssetRoom.getName());
            choeseScAssetItem = null;
            tx_assert.setText("");
        });
        choeseRoomPopupwindow.setOnDismissListener(() -> AnimatorUtil.setViewDismissAnimator(ig_room));

        choeseAssetItemPopupwindow = new ChoeseAssetItemExistPopupwindow(this);
        choeseAssetItemPopupwindow.setCallBack(new ChoeseAssetItemExistPopupwindow.CallBack() {
            @Override
            public void getScAssetItem(ScAssetItem scAssetItem) {
                choeseScAssetItem = scAssetItem;
                // The label joins name and code with a hyphen, for example "Pump" and "A01" become
                // "Pump-A01".
                tx_assert.setText(scAssetItem.getAssetName() + "-" + scAssetItem.getCode());
            }
        });
        choeseAssetItemPopupwindow.setOnDismissListener(() -> AnimatorUtil.setViewDismissAnimator(ig_assert));
    }

    void initRadioGroup() {
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.type1:
                        type = 3;
                        break;
                    case R.id.type2:
                        type = 2;
                        break;
                    case R.id.type3:
                        type = 1;
                        break;
                    case R.id.type4:
                        type = 4;
                        break;
                }
            }
        });
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.location1:
                        // Clears the room only when the flag actually flips, so re-checking the
                        // same button keeps the selection.
                        if (!isPublic) {
                            choeseAssetRoom = null;
                            roomId = null;
                            roomName = "";
                            tx_room.setText("");
                        }
                        isPublic = true;
                        break;
                    case R.id.location2:
                        if (isPublic) {
                            choeseAssetRoom = null;
                            roomId = null;
                            roomName = "";
                            tx_room.setText("");
                        }
                        isPublic = false;
                        break;
                }
            }
        });

        radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // ra_type1 hides the asset row and ra_type2 shows it; the itemType string set
                    // here picks the item source in commit.
                    case R.id.ra_type1:
                        la_asset.setVisibility(View.GONE);
                        itemType = "房屋";
                        break;
                    case R.id.ra_type2:
                        la_asset.setVisibility(View.VISIBLE);
                        itemType = "资产";
                        break;
                }
            }
        });
    }

    @OnClick(R.id.la_build)
    void la_build() {
        // Hides the keyboard and scrolls to 140dp before the popup opens anchored under la_build;
        // the room and asset handlers do the same.
        InputMethodManagerUtill.HideKeyboard(mToolbar);
        scrollView.scrollTo(0, ScreenSizeUtils.dip2px(this, 140));
        AnimatorUtil.setViewShowAnimator(ig_build);
        choeseBuildtPopupwindow.show(la_build, Account.projectId);
    }

    @OnClick(R.id.la_room)
    void la_room() {
        InputMethodManagerUtill.HideKeyboard(mToolbar);
        scrollView.scrollTo(0, ScreenSizeUtils.dip2px(this, 140));
        // Without a building there is nothing to filter rooms by, so a tip is shown instead.
        if (choeseAssetBuild != null) {
            AnimatorUtil.setViewShowAnimator(ig_room);
            choeseRoomPopupwindow.show(la_room, Account.projectId, choeseAssetBuild.getId(), isPublic);
        } else {
            showTipDialog("请先选择楼栋");
        }
    }

    @OnClick(R.id.la_asset)
    void la_asset() {
        // The asset popup lists items for one room id, so a room must already be chosen.
        if (choeseAssetRoom == null) {
            showTipDialog("请先选择房号");
        } else {
            InputMethodManagerUtill.HideKeyboard(mToolbar);
            scrollView.scrollTo(0, ScreenSizeUtils.dip2px(this, 140));
            AnimatorUtil.setViewShowAnimator(ig_assert);
            choeseAssetItemPopupwindow.show(la_asset, choeseAssetRoom.getId());
        }
    }

    @OnClick(R.id.report_customer)
    void report_customer() {
        // 10011 is the request code that onActivityResult matches to read the chosen customer.
        SearchCustomerActivity.show(this, 10011);
    }

    @OnClick(R.id.commit)
    void commit() {
        // Checks run in order: project, building, room, asset, reporter, address, phone, content.
        // The first one that fails shows a tip and returns before anything is sent.
        if (Account.projectId == null) {
            showTipDialog("请先选择项目");
            return;
        }
        if (choeseAssetBuild == null) {
            showTipDialog("请先选择楼栋");
            return;
        }
        if (choeseAssetRoom == null) {
            showTipDialog("请先选择房号");
            return;
        }
        if (choeseAssetRoom != null) {
            roomId = choeseAssetRoom.getId();
            roomName = choeseAssetRoom.getName();
        }
        int itemId;
        String itemName;

        // With "资产", the item is the chosen asset; otherwise it is the room itself. For example,
        // room id 12 named "101" gives itemId 12 and itemName "101".
        if (itemType.equals("资产")) {
            if (choeseScAssetItem == null) {
                showTipDialog("请选择资产");
                return;
            } else {
                itemId = choeseScAssetItem.getId();
                itemName = choeseScAssetItem.getAssetName();
            }
        } else {
            itemId = roomId;
            itemName = roomName;
        }

        if (userType.equals("m")) {
            userId = Account.userId;
            userName = Account.realName;
        } else {
            if (TextUtils.isEmpty(ed_report_customer.getText())) {
                showTipDialog("请先选择报事客户");
                return;
            } else {
                userName = ed_report_customer.getText().toString();
            }
        }

        if (TextUtils.isEmpty(ed_location.getText())) {
            showTipDialog("请先输入报事地址");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText())) {
            showTipDialog("请先输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(ed_content.getText())) {
            showTipDialog("请先输入报事内容");
            return;
        }
        if (choeseScAssetItem != null) {
            assetId = choeseScAssetItem.getId();
            assetName = choeseScAssetItem.getAssetName();
        }


        // With no photos, the report is sent at once with an empty image string; otherwise the
        // images are uploaded first and the report is sent from the upload callback.
        String imageListString = takePhotoHelper.getImageListString();
        if (TextUtils.isEmpty(imageListString)) {
            commitReport(type, isPublic, new Timestamp(System.currentTimeMillis()), userType, userId, userName, Long.valueOf(ed_phone.getText().toString()), ed_content.getText().toString(), "", Account.projectId, Account.projectName, choeseAssetBuild.getId(), choeseAssetBuild.getName(), roomId, roomName, ed_location.getText().toString(),itemType,itemId,itemName);
        } else {
            List<String> imageList = takePhotoHelper.getImageList2();
            showLoadingDialog("上传照片...");
            // Copies of the item id and name that the upload callback below reads.
            int finalItemId = itemId;
            String finalItemName = itemName;
            UpLoadImageUtil.upFileTimeSign("Repair", imageList, new UpLoadImageUtil.CallBack() {
                @Override
                public void finish(boolean success) {
                    if (success) {
                        // Phone, content and address are read from the fields again at this point,
                        // so any edits made during the upload go into the request.
                        String imageListString2 = TakePhotoHelper.getImageListString2(StringUtil.splitStringSharp(imageListString)); //拼接图片数据
                        commitReport(type, isPublic, new Timestamp(System.currentTimeMillis()), userType, userId, userName, Long.valueOf(ed_phone.getText().toString()), ed_content.getText().toString(), imageListString2, Account.projectId, Account.projectName, choeseAssetBuild.getId(), choeseAssetBuild.getName(), roomId, roomName, ed_location.getText().toString(),itemType, finalItemId, finalItemName);
                    } else {
                        // On failure only the error is shown and the loading dialog is closed; no
                        // report is sent.
                        showErrorDialog(1, "上传图片失败");
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void updataIndex(int index) {

                }
            });
        }
    }

    /**
     * Shows a loading dialog and subscribes to the repair request, registering the subscription
     * through addDisposable. A result code of 0 shows a success message whose action closes the
     * activity. Any other code shows the server's code and message. A thrown error shows code 0
     * with a fixed message.
     */
    public void commitReport(Integer type, Boolean isPublic, Timestamp createTime, String userType, Integer userId, String userName, long mobile, String content, String imageList, Integer projectId, String projectName, Integer buildId, String buildName, Integer roomId, String roomName, String location, String itemType,Integer itemId, String itemName) {
        showLoadingDialog("正在提交数据");
        addDisposable(Api.mobileCommitRepair(type, isPublic, createTime, userType, userId, userName, mobile, content, imageList, projectId, projectName, buildId, buildName, roomId, roomName, location,itemType, itemId, itemName).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.getCode() == 0) {
                    showSuccess(new Action() {
                        @Override
                        public void call() {
                            finish();
                        }
                    }, "提交成功");
                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                showErrorDialog(0, "提交数据失败");
                e.printStackTrace();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只要结果不是ok的， 一律返回处理
        if (resultCode != RESULT_OK) {
            return;
        }
        // The customer's name, phone and address overwrite the form, and userId and userName are
        // set. commit uses these two only when userType is not "m", because the "m" branch
        // overwrites them from Account.
        if (requestCode == 10011) {
            Customer customer = data.getParcelableExtra("customer");
            ed_report_customer.setText(customer.getRealName()); //客户名
            ed_phone.setText(customer.getMobile()); //手机
            ed_location.setText(customer.getAddress()); //地址
            userId = customer.getId();
            userName = customer.getRealName();
        } else {
            // Any other successful result is handed to the photo helper as a possible image pick.
            takePhotoHelper.addPhoto(requestCode, "", data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper's state is written before super and read back after super in
        // onRestoreInstanceState.
        takePhotoHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_add;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; all the logic lives in this activity.
        return null;
    }
}
