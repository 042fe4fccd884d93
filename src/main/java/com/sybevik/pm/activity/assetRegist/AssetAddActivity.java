/*
 * Lets the user pick a building, then a room in it, then an asset and one of its items, and either
 * hands the room and item to a code-writing screen or submits them straight to the server. The
 * four selections live in fields set by popup and dialog callbacks wired once in initPopuWindow.
 * The click handlers read those fields to guard each step: a room can be picked only after a
 * building, and both submit buttons need a room and an item. Changing the building clears the
 * room, and a successful submit clears only the chosen item and asks the item popup to refresh.
 * Each popup plays a show animator on its anchor and the matching dismiss animator when it closes.
 */
package com.sybevik.pm.activity.assetRegist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.AnimatorUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.activity.assetRegist.writeCode.PatrolWriteCodeActivity;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.AddAssertDialog;
import com.sybevik.pm.dialog.ChoeseAssetItemPopupwindow;
import com.sybevik.pm.dialog.ChoeseBuildtPopupwindow;
import com.sybevik.pm.dialog.ChoeseRoomPopupwindow;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.ScAsset;
import com.sybevik.pm.model.bean.ScAssetItem;
import com.sybevik.pm.model.bean.ScBuild;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;

import io.reactivex.functions.Consumer;

public class AssetAddActivity extends ToolbarActivity {

    @BindView(R.id.item_choese_project)
    View item_choese_project;
    @BindView(R.id.choese_project)
    View choese_project;
    @BindView(R.id.tx_project)
    TextView tx_project;



    @BindView(R.id.item_choese_assetBuild)
    View item_choese_assetBuild;
    @BindView(R.id.choese_assertBuder)
    View choese_assertBuder;
    @BindView(R.id.tx_assertBuild)
    TextView tx_assertBuild;

    @BindView(R.id.item_choese_room)
    View item_choese_room;
    @BindView(R.id.choese_room)
    View choese_room;
    @BindView(R.id.tx_room)
    TextView tx_room;

    @BindView(R.id.item_choese_assetItem)
    View item_choese_assetItem;
    @BindView(R.id.choese_assetItem)
    View choese_assetItem;
    @BindView(R.id.tx_assetItem)
    TextView tx_assetItem;







    private ChoeseBuildtPopupwindow choeseBuildtPopupwindow;
    private ChoeseRoomPopupwindow choeseRoomPopupwindow;
    private ChoeseAssetItemPopupwindow choeseAssetItemPopupwindow;
    private AddAssertDialog addAssertDialog;
    /**
     * Starts the screen with a bare intent and no extras, so it always opens with nothing
     * selected.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,AssetAddActivity.class));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_asset_add;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }



    @Override
    protected void initWidget() {
        super.initWidget();
        // The popups and dialog are built once here and reused on every later click, and the click
        // handlers assume they already exist.
        initPopuWindow();
    }


    void initPopuWindow() {
        choeseBuildtPopupwindow = new ChoeseBuildtPopupwindow(this);
        choeseBuildtPopupwindow.setCallBack(choeseAssetBuild -> {
            // The room is reset only on the first pick or when the building id changes, because a
            // room belongs to one building. Picking building 5, then room 12, then building 5
            // again keeps room 12; picking building 7 instead clears it.
            if (this.choeseAssetBuild == null || !this.choeseAssetBuild.getId().equals(choeseAssetBuild.getId())) {
                //选择楼栋后之前选择的房间需要重置一波
                choeseAssetRoom = null;
                tx_room.setText("");
            }
            this.choeseAssetBuild = choeseAssetBuild;
            tx_assertBuild.setText(this.choeseAssetBuild.getName());
        });
        // Reverses the show animator started in choeseAssetBuild, whether the popup closed by a
        // pick or by a tap outside.
        choeseBuildtPopupwindow.setOnDismissListener(() -> {
            AnimatorUtil.setViewDismissAnimator(choese_assertBuder);
        });

        choeseRoomPopupwindow = new ChoeseRoomPopupwindow(this);
        choeseRoomPopupwindow.setCallBack(choeseAssetRoom -> {
            this.choeseAssetRoom = choeseAssetRoom;
            tx_room.setText(this.choeseAssetRoom.getName());
        });
        choeseRoomPopupwindow.setOnDismissListener(() -> {
            AnimatorUtil.setViewDismissAnimator(choese_room);
        });


        choeseAssetItemPopupwindow = new ChoeseAssetItemPopupwindow(this);
        choeseAssetItemPopupwindow.setCallBack(new ChoeseAssetItemPopupwindow.CallBack() {
            @Override
            public void getScAssetItem(ScAssetItem item) {
                // The label joins asset name and item code with a dash, so asset "Pump" with code
                // "A01" reads "Pump-A01".
                choeseScAssetItem=item;
                tx_assetItem.setText(item.getAssetName()+"-"+item.getCode());
            }

            @Override
            public void onAddScAssetItemClickLinster() {
                // The popup's add entry reopens the asset dialog so a different asset can be
                // chosen.
                addAssertDialog.show();
            }
        });
        choeseAssetItemPopupwindow.setOnDismissListener(() -> {
            AnimatorUtil.setViewDismissAnimator(choese_assetItem);
        });


        addAssertDialog=new AddAssertDialog(this, new AddAssertDialog.CallBack() {
            @Override
            public void choeseScAsset(ScAsset asset) {
                // Choosing an asset stores it and opens the item list for that asset's id at once.
                // Later clicks on the item row reuse this asset and skip the dialog.
                choeseScAsset=asset;
                AnimatorUtil.setViewShowAnimator(choese_assetItem);
                choeseAssetItemPopupwindow.show(item_choese_assetItem,asset.getId());
            }
        });

    }



    @OnClick({R.id.item_choese_assetBuild})
    void choeseAssetBuild() {
        // Buildings are listed per project, so without a project id the popup is not opened at
        // all.
        if (Account.projectId == null) {
            showTipDialog("您暂无项目");
            return;
        }
        AnimatorUtil.setViewShowAnimator(choese_assertBuder);
        choeseBuildtPopupwindow.show(item_choese_assetBuild, Account.projectId);

    }



    @OnClick({R.id.item_choese_room})
    void choeseRoom() {
        if (Account.projectId == null) {
            showTipDialog("请先选择楼栋");
            return;
        }
        // Rooms are listed by building id, so this guard keeps choeseAssetBuild non-null for the
        // getId call below. The last argument is passed as null.
        if (choeseAssetBuild == null) {
            showTipDialog("请先选择楼栋");
            return;
        }
        AnimatorUtil.setViewShowAnimator(choese_room);
        choeseRoomPopupwindow.show(item_choese_room, Account.projectId, choeseAssetBuild.getId(), null);
    }



    @OnClick({R.id.item_choese_assetItem})
    void choeseAssetItem() {
        // The first click opens the asset dialog; once an asset is chosen, clicks go straight to
        // its item list.
        if (choeseScAsset == null) {
            addAssertDialog.show();
        } else {
            AnimatorUtil.setViewShowAnimator(choese_assetItem);
            choeseAssetItemPopupwindow.show(item_choese_assetItem, choeseScAsset.getId());
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returning RESULT_OK gets the same cleanup as a successful direct
        // submit.
        if(requestCode==100&&resultCode== Activity.RESULT_OK){
            successOperation();
        }
    }


    @OnClick({R.id.bt_next})
    void nextActivity() {
        // The building is not checked separately, because a room can only be set after a building
        // was chosen.
        if (choeseAssetRoom == null) {
            showTipDialog("请先选择房号");
            return;
        }
        if (choeseScAssetItem == null) {
            showTipDialog("请先选择设备");
            return;
        }
        // Passes the room id, item id and item code to the next screen; nothing is sent to the
        // server here.
        PatrolWriteCodeActivity.show(this,choeseAssetRoom.getId(),choeseScAssetItem.getId(),choeseScAssetItem.getCode());
    }

    @OnClick({R.id.bt_next2})
    void next2Activity() {
        if (choeseAssetRoom == null) {
            showTipDialog("请先选择房号");
            return;
        }
        if (choeseScAssetItem == null) {
            showTipDialog("请先选择设备");
            return;
        }
        // The item id goes first and the room id second, so the room id lands in commitService's
        // customerId parameter.
        commitService(choeseScAssetItem.getId(),choeseAssetRoom.getId());
    }


    void commitService(Integer assertItemId,Integer customerId){
        // Sends the fixed operation "Build" with an empty string as the third argument.
        String operation="Build";
        showLoadingDialog("请求中...");
        // The subscription is registered through addDisposable. A result code of 0 counts as
        // success; any other code is shown with its message in an error dialog.
        addDisposable(Api.operateScAssetItem(operation,assertItemId,"",customerId).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if(result.getCode()==0){
                    showSuccess(result.getMessage());
                    successOperation();
                }else {
                    showErrorDialog(result.getCode(),result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a request failure, the loading dialog is closed and a failure tip is shown to
                // the user.
                dismissLoadingDialog();
                showTipDialog("请求失败");
            }
        }));
    }

    private void successOperation(){
        //当前设置添加成功后 刷新数据
        choeseAssetItemPopupwindow.succeWriteLast();
        // Building, room and asset stay selected, so another item of the same asset can be
        // registered right away.
        tx_assetItem.setText("");
        choeseScAssetItem=null;
    }



    /**
     * Each selection stays null until its popup or dialog callback sets it, and the click guards
     * test these nulls.
     */
    private ScBuild choeseAssetBuild;
    private ScRoom choeseAssetRoom;
    private ScAsset choeseScAsset;
    private ScAssetItem choeseScAssetItem;



}
