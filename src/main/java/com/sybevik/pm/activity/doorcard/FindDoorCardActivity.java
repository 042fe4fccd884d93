/*
 * Lets staff pick a building (room) and look up its owner and door cards. A building chosen in the
 * popup sets roomId and enables search. getData then fetches the room card info, fills the owner
 * fields, and rebuilds one card row per card through addDoorCardView. The last successful result
 * is kept in data, which the issue-card button needs. The lookup runs again on every resume once a
 * building is picked, and the screen can also open the card-record list.
 */
package com.sybevik.pm.activity.doorcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseBuildingPopupwindow;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.GetRoomCardInfo;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FindDoorCardActivity extends ToolbarActivity {

    @BindView(R.id.llay_BuildingNum)
    LinearLayout llay_BuildingNum;
    @BindView(R.id.llay_Info)
    LinearLayout llay_Info;
    @BindView(R.id.llay_DoorCardGroup)
    LinearLayout llay_DoorCardGroup;
    @BindView(R.id.tv_BuildName)
    TextView tv_BuildName;
    @BindView(R.id.tv_BuildName2)
    TextView tv_BuildName2;
    @BindView(R.id.tv_MasterName)
    TextView tv_MasterName;
    @BindView(R.id.tv_IdCardNum)
    TextView tv_IdCardNum;
    @BindView(R.id.tv_PhoneNum)
    TextView tv_PhoneNum;
    @BindView(R.id.tv_DoorCardNum)
    TextView tv_DoorCardNum;
    @BindView(R.id.tv_Search)
    TextView tv_Search;


    /**
     * Created once in initData; its callback is the only place roomId is set.
     */
    private ChoeseBuildingPopupwindow choeseBuildingPopupwindow;//选择楼栋号弹窗

    /**
     * 0 means no building has been picked yet; onResume and getData both treat 0 as "nothing to
     * query".
     */
    private int roomId;//楼栋id

    /**
     * Last successful lookup, or null when none has succeeded or the latest one failed or returned
     * no data; tv_GetCard refuses to continue while it is null.
     */
    private GetRoomCardInfo data;


    public static void show(Context context){
        context.startActivity(new Intent(context,FindDoorCardActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_door_card;
    }

    @Override
    protected void initData() {
        super.initData();
        choeseBuildingPopupwindow = new ChoeseBuildingPopupwindow(context);
        choeseBuildingPopupwindow.setCallBack(new ChoeseBuildingPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(ScRoom room) {
                // A null selection is ignored, so the previous building and the search button
                // state stay as they were.
                if(room != null){
                    tv_BuildName.setText(room.getName());
                    roomId = room.getId();
                    tv_Search.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no building chosen there is nothing to reload; otherwise the info is fetched again
        // each time the screen resumes, for example after coming back from another screen.
        if(roomId == 0){
            return;
        }
        getData();

    }

    @OnClick(R.id.llay_BuildingNum)
    void llayBuildingNum(){
        if(choeseBuildingPopupwindow != null){
            choeseBuildingPopupwindow.show(llay_BuildingNum);
        }
    }

    @OnClick(R.id.tv_GetCardRecord)
    void tv_GetCardRecord(){
        GetCardRecordActivity.show(context);
    }

    @OnClick(R.id.tv_GetCard)
    void tv_GetCard(){
        // Passes the whole lookup result on, so a search must have succeeded before a card can be
        // issued.
        if(data != null){
            GetDoorCardActivity.show(context,data );
        }else{
            MyApplication.showToast("请先查询业主信息！");
        }
    }

    @OnClick(R.id.tv_Search)
    void tv_Search(){
        getData();
    }


    @SuppressLint("CheckResult")
    public void getData(){
        // Guards the search button and the resume path alike: no request is sent until a building
        // is picked.
        if(roomId == 0){
            MyApplication.showToast("请先选择楼栋号！");
            return;
        }
        // The subscription is handed to addDisposable from the base activity rather than kept in a
        // field here.
        addDisposable(Api.getRoomCardInfo(roomId)
           .subscribe(new Consumer<Result<GetRoomCardInfo>>() {
               @Override
               public void accept(Result<GetRoomCardInfo> result) throws Exception {

                   if(result != null && result.isSuccssed()){
                       // The info panel is shown first and hidden again below if the payload turns
                       // out to be empty.
                       llay_Info.setVisibility(View.VISIBLE);
                       data = result.getData();
                       if(data == null){
                           data = null;
                           llay_Info.setVisibility(View.GONE);
                           MyApplication.showToast("暂无业主信息！");
                       }else{

                           tv_BuildName2.setText(data.getName());
                           tv_MasterName.setText(data.getOwnerName());
                           tv_IdCardNum.setText(data.getIDNumber());
                           tv_PhoneNum.setText(data.getOwnerMobile());

                           List<GetRoomCardInfo.CardList> cardList = data.getCodeInfo();
                           // A missing card list means the owner has no cards: "未领" is shown. A
                           // list of three gives "3张".
                           if(cardList != null){
                               tv_DoorCardNum.setText(cardList.size() + "张");
                           }else{
                               tv_DoorCardNum.setText("未领");
                           }

                           // Called even with a null list so that rows from an earlier search are
                           // still cleared.
                           addDoorCardView(cardList);

                       }
                   }else{
                       data = null;
                       llay_Info.setVisibility(View.GONE);
                       showErrorDialog(result.getCode(),result.getMessage());
                   }
               }
           }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                   // Network or parsing failures clear data and hide the panel, the same as a
                   // failed result.
                   ThrowableExtension.printStackTrace(throwable);
                   MyApplication.showToast("查询失败");
                   data = null;
                   llay_Info.setVisibility(View.GONE);
               }
           }));
    }

    /**
     * 添加门卡视图
     * @param list
     */
    private void addDoorCardView(List<GetRoomCardInfo.CardList> list){

        if(llay_DoorCardGroup != null){
            // Existing rows are removed first, so repeated searches do not stack cards from
            // earlier rooms.
            llay_DoorCardGroup.removeAllViews();

            if(list != null){

                View view;
                TextView tv_DoorCardId,tv_DoorCardStates;
                for(GetRoomCardInfo.CardList item : list){

                    view = View.inflate(context,R.layout.item_find_door_card,null);
                    tv_DoorCardId = view.findViewById(R.id.tv_DoorCardId);
                    tv_DoorCardStates = view.findViewById(R.id.tv_DoorCardStates);

                    tv_DoorCardId.setText(item.getCode());
                    // Only the status string "1" counts as activated; any other value, including
                    // null, gets the inactive label and colours.
                    if("1".equals(item.getStatus())){
                        tv_DoorCardStates.setText("已激活");
                        tv_DoorCardStates.setBackgroundResource(R.drawable.bg_card_activation);
                        tv_DoorCardStates.setTextColor(context.getResources().getColor(R.color.light_blue_400));
                    }else{
                        tv_DoorCardStates.setText("未激活");
                        tv_DoorCardStates.setBackgroundResource(R.drawable.bg_card_disactivation);
                        tv_DoorCardStates.setTextColor(context.getResources().getColor(R.color.lime_700 ));
                    }
                    llay_DoorCardGroup.addView(view);
                }
            }

        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


}
