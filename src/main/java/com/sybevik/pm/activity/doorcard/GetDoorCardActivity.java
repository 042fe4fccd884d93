/*
 * Shows the room-card details for one building, collects door-card codes from a scan screen, and
 * submits them to the server as a "Receive" operation. show() puts a GetRoomCardInfo into the
 * intent extra "data". initData reads it back and fills the info section, adding one row per
 * existing card. Each scan result that arrives in onActivityResult is appended to list unless that
 * code is already there, and the adapter renders list with a delete icon on each row. tv_GetCard
 * joins list with commas and passes it to getData, along with the record's id and name; getData
 * finishes the activity when the result code is 0.
 */
package com.sybevik.pm.activity.doorcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.L;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.GetRoomCardInfo;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.activities.WeChatCaptureActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GetDoorCardActivity extends ToolbarActivity {

    @BindView(R.id.recy_View)
    RecyclerView recy_View;
    @BindView(R.id.llay_Info)
    LinearLayout llay_Info;//个人信息
    @BindView(R.id.llay_DoorCardGroup)
    LinearLayout llay_DoorCardGroup;//房卡信息
    @BindView(R.id.tv_BuildName2)
    TextView tv_BuildName2;//建筑名称
    @BindView(R.id.tv_MasterName)
    TextView tv_MasterName;//主家人
    @BindView(R.id.tv_IdCardNum)
    TextView tv_IdCardNum;//身份证号
    @BindView(R.id.tv_PhoneNum)
    TextView tv_PhoneNum;//联系电话
    @BindView(R.id.tv_DoorCardNum)
    TextView tv_DoorCardNum;//房卡数

    @BindView(R.id.tv_GetCard)
    TextView tv_GetCard;//领取按钮

    @BindView(R.id.tv_Line)
    TextView tv_Line;//线

    /**
     * Codes scanned on this screen, in scan order and with no duplicates. The adapter displays
     * this same list object, so any add or remove must be followed by notifyDataSetChanged.
     */
    private List<String> list = new ArrayList<>();
    private MyAdapter adapter;

    /**
     * Filled from the intent in initData. It stays null when no extra was passed, which hides the
     * info section and makes tv_GetCard return at once.
     */
    private GetRoomCardInfo data;

    /**
     * The key "data" must match the one read in initData, which reads it back with
     * getSerializableExtra and casts it to GetRoomCardInfo.
     */
    public static void show(Context context, GetRoomCardInfo data) {
        Intent intent = new Intent(context, GetDoorCardActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_get_door_card;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null){
            data = (GetRoomCardInfo) intent.getSerializableExtra("data");
        }
        // Without data, the info section is hidden and no card rows are built.
        if (data != null){
            llay_Info.setVisibility(View.VISIBLE);
            tv_BuildName2.setText(data.getName());//建筑名称
            tv_MasterName.setText(data.getOwnerName());//主家人
            tv_IdCardNum.setText(data.getIDNumber());//身份证号
            tv_PhoneNum.setText(data.getOwnerMobile());//联系电话
            List<GetRoomCardInfo.CardList> codeInfo = data.getCodeInfo();
            // A null card list shows the not-received label instead of a count. A list of three
            // cards shows "3张", and an empty list shows "0张".
            if (codeInfo != null){
                tv_DoorCardNum.setText(codeInfo.size()+"张");//房卡数量
            }else {
                tv_DoorCardNum.setText("未领");//房卡数量
            }
            //初始化房卡信息
            addDoorCardView(codeInfo);

        }else {
            llay_Info.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置扫描
        recy_View.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps list itself, not a copy, so later changes to list appear after
        // notifyDataSetChanged.
        adapter = new MyAdapter( list);
        recy_View.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Only the delete icon reaches this branch, since convert registers it as the
                // row's one child click target.
                if (view.getId() == R.id.img_Delete){
                    // The size check skips a position that no longer lies inside list.
                    if (list.size()> position){
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    // Removing the last code disables the get button and hides the line.
                    // onActivityResult turns both back on after the next accepted scan.
                    if (list.size() == 0){
                        //设置不能领取
                        tv_GetCard.setEnabled(false);
                        tv_Line.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Opens the capture screen with request code 10001, which onActivityResult must match before
     * it accepts a scanned code.
     */
    @OnClick(R.id.llay_Scan)
    void llay_Scan(){
        //跳转扫描界面

        Intent intent = new Intent(context, WeChatCaptureActivity.class);
        ((Activity)context).startActivityForResult(intent,10001);
    }

    @OnClick(R.id.tv_GetCardRecord)
    void tv_GetCardRecord(){
        //领取记录
        GetCardRecordActivity.show(context);
    }

    @OnClick(R.id.tv_GetCard)
    void tv_GetCard(){
        //领取
        if (data == null)return;

        // Rejects a submit with nothing scanned, showing a toast that asks the user to scan first.
        if (list == null || list.size() == 0){
            MyApplication.showToast("请先扫一扫领卡");
            return;
        }
        // Appends each code followed by a comma, then drops the final comma; for example,
        // ["A1","B2"] gives "A1,B2".
        StringBuffer codes = new StringBuffer();
        for (String key : list){
            codes.append(key);
            codes.append(",");
        }
        if (!TextUtils.isEmpty(codes.toString())){
            codes.deleteCharAt(codes.length() -1);
        }


        String key = codes.toString();

        // The joined key can still be empty, for example when list holds a single empty string:
        // "," becomes "" once the trailing comma is removed.
        if (TextUtils.isEmpty(key)){
            MyApplication.showToast("请先扫一扫领卡");
            return;
        }

        // Submits the joined codes under operation type "Receive" with the id and name of the
        // record passed to show.
        getData("Receive",data.getId(),data.getName(),key);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //分发扫描结果
        if (data != null){
            String code = data.getStringExtra("code");
            L.e("code====" + code);
            if (requestCode == 10001){
                //判断是否已经扫过该房子的码

                boolean isContinue = true;
                // Compares the new code against every stored code; a match shows a toast and
                // blocks the add.
                for (String key : list){
                    if (key.equals(code)){
                        MyApplication.showToast("请不要重复领卡");
                        isContinue = false;
                        break;
                    }
                }

                // An accepted code is appended at the end of list and re-enables submitting.
                if (isContinue){
                    list.add(code);
                    adapter.notifyDataSetChanged();

                    tv_GetCard.setEnabled(true);
                    tv_Line.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    /**
     * No presenter is supplied; this screen calls Api directly in getData.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Inner class so it can be built over the activity's list. Each row shows one scanned code in
     * item_get_doorcard and exposes img_Delete to the child click listener set in initWidget.
     */
    public class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_get_doorcard, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_CardId,item);
            helper.addOnClickListener(R.id.img_Delete);
        }
    }

    /**
     * Subscribes to Api.dataoperateCard. The first consumer treats only a non-null result with
     * code 0 as success: it hides the loading dialog, shows a toast and finishes the activity. Any
     * other code goes to showErrorDialog with the server's message. The second consumer handles a
     * stream error by showing error code 1.
     */
    public void getData(String operateType, Integer id,String name,String codeId) {
        Api.dataoperateCard(operateType,id,name,codeId)
                .subscribe(new Consumer<Result<GetRoomCardInfo>>() {
                    @Override
                    public void accept(Result<GetRoomCardInfo> result)
                            throws Exception {
                        if (result != null && result.getCode() == 0) {
                            dismissLoadingDialog();
                            MyApplication.showToast("领取成功！");
                            finish();

                        } else {
                            showErrorDialog(result.getCode(), result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        showErrorDialog(1, "领取失败");
                    }
                });
    }

    /**
     * Clears llay_DoorCardGroup before adding anything, so a second call replaces the rows rather
     * than adding to them. A null list leaves the group empty. Each card gets its own inflated
     * item_find_door_card row.
     */
    private void addDoorCardView(List<GetRoomCardInfo.CardList> intent){

        if (llay_DoorCardGroup != null){
            llay_DoorCardGroup.removeAllViews();

            if (intent == null ){
                return;
            }

            for (GetRoomCardInfo.CardList info: intent){
                //创建视图
                View view = View.inflate(context,R.layout.item_find_door_card,null);
                TextView tv_DoorCardId = (TextView) view.findViewById(R.id.tv_DoorCardId);
                TextView tv_DoorCardStates = (TextView) view.findViewById(R.id.tv_DoorCardStates);

                tv_DoorCardId.setText(info.getCode());


                // Only status "1" counts as activated. Any other value, including null, which
                // "1".equals handles without throwing, gets the inactive text, background and
                // colour.
                if ("1".equals(info.getStatus())){
                    tv_DoorCardStates.setText("已激活");
                    tv_DoorCardStates.setBackgroundResource(R.drawable.bg_card_activation);
                    tv_DoorCardStates.setTextColor(context.getResources().getColor(R.color.light_blue_400));
                }else {
                    tv_DoorCardStates.setText("未激活");
                    tv_DoorCardStates.setBackgroundResource(R.drawable.bg_card_disactivation);
                    tv_DoorCardStates.setTextColor(context.getResources().getColor(R.color.lime_700));
                }

                llay_DoorCardGroup.addView(view);


            }
        }
    }
}
