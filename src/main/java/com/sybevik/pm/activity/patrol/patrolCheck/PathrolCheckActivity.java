/*
 * Runs a check-in screen for one patrol checkpoint. The guard proves presence with an NFC tag or a
 * scanned QR code, marks each check item normal or faulty, adds a remark and photos, and submits.
 * Launching through the first show overload carries the point's ids and expected code, and the
 * presenter then loads its check list. Launching through the second carries only a scanned code,
 * which goes to the presenter's getPatrolItem lookup. Presenter results arrive through setData,
 * setDataScanCode and setCheckItem, which fill scPatrolItemCheckList; the adapter and
 * PatrolCheckDialog both edit that shared list in place. A matching scan sets isCheck, and commit
 * requires it before sending.
 */
package com.sybevik.pm.activity.patrol.patrolCheck;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.utils.L;
import boby.com.common.utils.NFCUtil;
import boby.com.common.utils.StringUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.PatrolCheckDialog;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.PatrolClassAndCheck;
import com.sybevik.pm.model.bean.PatrolItemCheckEntity;
import com.sybevik.pm.model.bean.ScPatrolTaskItemResult;
import com.sybevik.pm.utils.ScanCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.activities.WeChatCaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathrolCheckActivity extends ToolbarActivity<PatrolCheckPresent> implements PatrolCheckView {

    @BindView(R.id.location_name)
    TextView location_name;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tx_genesis)
    TextView tx_genesis;
    @BindView(R.id.patrol_point)
    RecyclerView patrol_point;
    @BindView(R.id.point_add)
    View point_add;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.isreport)
    CheckBox isreport;
    @BindView(R.id.take_photo)
    RecyclerView take_photo;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.loction)
    TextView loction_text;
    @BindView(R.id.fl_loction)
    FrameLayout fl_loction;
    private Adapter adapter;
    private Integer patrolItemId;// 巡更点id
    private Integer patrolTaskItemId;// 巡更项的id
    private Integer taskId;// 巡更任务id
    /**
     * Rows shown by the adapter. setCheckItem, the row click handlers and the dialog callback all
     * change this list in place, and commit sends it whole.
     */
    private List<PatrolItemCheckEntity> scPatrolItemCheckList;
    private String code;// 二维码
    private String itemCode;
    private PatrolCheckDialog patrolCheckDialog; //对话框
    /**
     * Written only by setCommitColor. commit refuses to submit until a scan or tag has matched.
     */
    private boolean isCheck = false;
    private boolean isAccord = false;
    /**
     * Replaced by the point's check flag in setData; a value of 1 hides the add-item button.
     */
    private int flag = 2;
    /**
     * Passed to the dialog as its mode when an existing row is marked faulty; nothing here changes
     * it.
     */
    private int patrolCheckDialogFlag = 1;
    private int patrolClassId;
    private PatrolClassAndCheck patrolAndCheckBean;
    /**
     * 打开巡更打卡界面
     *
     * @param activity
     * @param requestCode
     * @param patrolItemId 巡更点id
     * @param taskId       巡更任务id
     */

    public static void show(Activity activity, int requestCode, int patrolClassId, String code, Integer patrolItemId, Integer patrolTaskItemId, Integer taskId, String title, String itemCode) {
        // patrolTaskItemId travels under the key "Id", and initData reads it back under that same
        // key.
        Intent intent = new Intent(activity, PathrolCheckActivity.class);
        intent.putExtra("patrolItemId", patrolItemId);
        intent.putExtra("Id", patrolTaskItemId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("patrolClassId", patrolClassId);
        intent.putExtra("code", code);
        intent.putExtra("title", title);
        intent.putExtra("itemCode", itemCode);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Scan-only entry. initData sees ScanCode, asks the presenter to look the point up by it and
     * hides the location frame. code stays null, so later scans are also sent to lookup instead of
     * being compared.
     */
    public static void show(Activity activity, int requestCode, String data) {
        Intent intent = new Intent(activity, PathrolCheckActivity.class);
        intent.putExtra("ScanCode", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public PatrolCheckPresent initPresenter() {
        return new PatrolCheckPresentImp<>(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pathrol_check;
    }

    TakePhotoHelper takePhotoHelper;

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override
    protected void initWidget() {
        super.initWidget();
        code = getIntent().getStringExtra("code");

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes tag dispatches reach this running instance through onNewIntent instead
        // of starting a new one.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Foreground dispatch is on only while the screen is resumed, and onPause turns it off
            // again.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // initData also calls this directly with the launch intent, so a tag that started the
        // activity is read the same way. An empty or null result only shows a toast.
        String code = NFCUtil.readNfcTag(intent);
        L.e("code： " + code);
        if (TextUtils.isEmpty(code)) {
            MyApplication.showToast("未获取到任何数据");
            return;
        }

        // With a known expected code, a tag only sets the commit gate: equal enables it, different
        // disables it again. Without an expected code, the tag value goes to the presenter as the
        // point identifier.
        if (!TextUtils.isEmpty(this.code)) {
            setCommitColor(code.equals(this.code));
        } else
            presenter.getPatrolItem(code, null);
    }


    @Override
    protected void initData() {
        super.initData();
        // Missing extras read as 0, which serves as the "no point given" marker below.
        patrolItemId = getIntent().getIntExtra("patrolItemId", 0);
        taskId = getIntent().getIntExtra("taskId", 0);
        patrolClassId = getIntent().getIntExtra("patrolClassId", 0);
        patrolTaskItemId = getIntent().getIntExtra("Id", 0);
        String title = getIntent().getStringExtra("title");
        itemCode = getIntent().getStringExtra("itemCode");

        String ScanCode = getIntent().getStringExtra("ScanCode");
        if (!TextUtils.isEmpty(title))
            tv_Title.setText(title);

        scPatrolItemCheckList = new ArrayList<>();
        adapter = new Adapter(scPatrolItemCheckList);
        patrol_point.setAdapter(adapter);
        patrol_point.setLayoutManager(new LinearLayoutManager(this));
        patrol_point.setNestedScrollingEnabled(false);
        // A point id of 0 becomes null, so the fallback below and the submitted result treat the
        // point as unknown until setData fills it.
        if (patrolItemId != 0)
            presenter.patrolClassAndCheck(patrolItemId, patrolClassId, itemCode);
        else
            patrolItemId = null;
        // Dialog callback. A position past the last index appends a row; checkAdd passes size(),
        // so a 3-row list gets position 3. Any other position replaces that row, as when an
        // existing row is marked faulty.
        patrolCheckDialog = new PatrolCheckDialog(this, (ScPatrolItemCheckList, position) -> {
            if (position > scPatrolItemCheckList.size() - 1) {
                scPatrolItemCheckList.add(ScPatrolItemCheckList);
                adapter.notifyItemInserted(position);
            } else {
                L.e("position" + position);
                L.e("position" + ScPatrolItemCheckList.getFlag());
                scPatrolItemCheckList.set(position, ScPatrolItemCheckList);
                adapter.notifyItemChanged(position);
            }
        });
        takePhotoHelper = new TakePhotoHelper(this, take_photo, 6);

        // With no ScanCode and no point id, the launch intent itself is read as an NFC tag.
        if (!TextUtils.isEmpty(ScanCode)) {
            presenter.getPatrolItem(ScanCode, null);
            fl_loction.setVisibility(View.GONE);
        } else {
            if (patrolItemId == null) {
                onNewIntent(getIntent());
            }
        }

    }

    @Override
    @OnClick(R.id.commit)
    public void commit() {
        // Blocks submission until a scan or tag has matched the expected code.
        if (!isCheck) {
            showErrorDialog(1, "请先扫码");
            return;
        }
        showLoadingDialog("正在提交...");

        ScPatrolTaskItemResult resultBean = new ScPatrolTaskItemResult();
        resultBean.setFlag(1);
        resultBean.setPatrolTaskItemId(patrolTaskItemId);
        resultBean.setPatrolItemId(patrolItemId);
        // patrolAndCheckBean is set only by setData, so it is still null if setData has not run.
        resultBean.setPatrolItemCheckTitle(patrolAndCheckBean != null ? patrolAndCheckBean.getName() : null);
        resultBean.setNote(remark.getText().toString());
        resultBean.setPicture(takePhotoHelper.getImageListString());

        // The presenter receives the whole check list, including rows the user never touched,
        // which carry whatever flag they were built with. The type argument here is always 0.
        presenter.commit(patrolTaskItemId, taskId, 0,
                remark.getText().toString(),
                takePhotoHelper.getImageListString(),
                isreport.isChecked(), scPatrolItemCheckList);
    }

    @Override
    @OnClick(R.id.add_code)
    public void getQrcode() {
        // Request code 10001 routes the scanner's answer back through onActivityResult.
        startActivityForResult(new Intent(PathrolCheckActivity.this, WeChatCaptureActivity.class), 10001);
    }

    public class Adapter extends BaseQuickAdapter<PatrolItemCheckEntity, BaseViewHolder> {

        public Adapter(@Nullable List<PatrolItemCheckEntity> data) {
            super(R.layout.cell_inspection_point, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatrolItemCheckEntity item) {
            // Rows are numbered from 1, so position 0 shows "1、" before the title.
            helper.setText(R.id.report_details, helper.getAdapterPosition() + 1 + "、" + item.getTitle());
            helper.setBackgroundRes(R.id.contain_normal, R.drawable.cell_inspectionl_rectline);
            helper.addOnClickListener(R.id.contain_normal);
            helper.addOnClickListener(R.id.contain_error);
            View contain_normal = helper.getView(R.id.contain_normal);
            View contain_error = helper.getView(R.id.contain_error);
            View image_normal = helper.getView(R.id.image_normal);
            View image_error = helper.getView(R.id.image_error);
            // Flag 0 highlights the normal box; any other value highlights the error box.
            if (item.getFlag() == 0) {
                contain_normal.setBackgroundResource(R.drawable.cell_inspectionl_rectline);
                contain_error.setBackgroundResource(R.drawable.cell_inspectionl_rectline_gray);
                image_normal.setVisibility(View.VISIBLE);
                image_error.setVisibility(View.GONE);
            } else {
                contain_normal.setBackgroundResource(R.drawable.cell_inspectionl_rectline_gray);
                contain_error.setBackgroundResource(R.drawable.cell_inspectionl_rectline);
                image_error.setVisibility(View.VISIBLE);
                image_normal.setVisibility(View.GONE);
            }
            // Marking a row normal clears its photo and note. The same item is then put back at
            // its position and only that row is refreshed.
            contain_normal.setOnClickListener(v -> {
                item.setFlag(0);
                item.setPicture("");
                item.setNote("");
                scPatrolItemCheckList.remove(helper.getLayoutPosition());
                scPatrolItemCheckList.add(helper.getLayoutPosition(), item);
                adapter.notifyItemChanged(helper.getLayoutPosition());

            });

            contain_error.setOnClickListener(v -> {
                // Marking a row faulty goes through the dialog, whose callback replaces the row at
                // this adapter position.
                patrolCheckDialog.show(item, patrolCheckDialogFlag, helper.getAdapterPosition());
            });

        }
    }

    @OnClick(R.id.point_add)
    void checkAdd() {
        // Passing size() as the position makes the dialog callback append a new row.
        patrolCheckDialog.show(null, 1, scPatrolItemCheckList.size());
    }

    @Override
    public void setGuides(String genesis) {
        tx_genesis.setText(StringUtil.splitString(genesis));
    }

    @Override
    public void setCheckItem(List<PatrolClassAndCheck.CheckListBean> list) {
        // Clearing first means a null or empty list leaves no rows. The sort uses CheckListBean's
        // natural ordering and reorders the caller's list in place.
        scPatrolItemCheckList.clear();
        if (list != null && list.size() > 0) {
            Collections.sort(list);
            for (PatrolClassAndCheck.CheckListBean bean : list) {
                scPatrolItemCheckList.add(new PatrolItemCheckEntity(bean.getTitle(), bean.getId()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataScanCode(int patrolTaskItemId, int taskId, PatrolClassAndCheck patrolAndCheckBean) {
        // Scan-path variant: takes the task ids found for the scanned point, then runs the common
        // setData.
        this.taskId = taskId;
        this.patrolTaskItemId = patrolTaskItemId;
        setData(patrolAndCheckBean);
    }

    @Override
    public void setData(PatrolClassAndCheck bean) {
        // Stores the bean that commit reads later, replaces patrolItemId with the bean's id and
        // rebuilds the check rows.
        this.patrolAndCheckBean = bean;
        patrolItemId = bean.getId();
        location_name.setText(bean.getName());
        loction_text.setText(bean.getLocation());
        setCheckItem(bean.getCheckList());
        flag = bean.getCheckFlag();
        L.e("flag" + bean.getCheckFlag());
        if (flag == 1) {
            point_add.setVisibility(View.GONE);
        } else {
            point_add.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request, including scanner and photo ones.
        if (resultCode != RESULT_OK)
            return;
        if (data != null) {
            if (requestCode == 10001) {

                String scanResult = data.getStringExtra("code");
                // The scanner's text is normalized by ScanCodeUtil, then either compared with the
                // expected code or sent to lookup, the same choice as for NFC tags.
                scanResult = ScanCodeUtil.getCode(this, scanResult);
                if (!TextUtils.isEmpty(code)) {
                    setCommitColor(scanResult.equals(code));
                } else
                    presenter.getPatrolItem(scanResult, null);

            } else if (patrolCheckDialog.isShowing()) {
                patrolCheckDialog.onResultActivity(requestCode, resultCode, data);
            } else {
                takePhotoHelper.addPhoto(requestCode, "", data);
            }


        } else {
            if (patrolCheckDialog.isShowing()) {
                patrolCheckDialog.onResultActivity(requestCode, resultCode, data);
            } else {
                // When no data comes back and the dialog is closed, only request 100 reaches the
                // photo helper.
                if (requestCode == 100) {
                    takePhotoHelper.addPhoto(requestCode, "", data);
                }
            }
        }
    }

    @Override
    public void setCommitColor(Boolean isPass) {
        // The only writer of the commit gate; the button background just shows the state.
        isCheck = isPass;
        if (isPass) {
            commit.setBackgroundResource(R.drawable.button_bg1);
        } else {
            commit.setBackgroundResource(R.drawable.button_bg2);
        }
    }

    @Override
    public void setCommitVisib(Boolean isPass) {
        isAccord = isPass;
        // true hides the commit button; false leaves its visibility as it was.
        if (isPass) {
            commit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess(Action action, String msg) {
        super.showSuccess(action, msg);
    }

    @Override
    public void showSuccess(String msg) {
        // On success, hands RESULT_OK to the caller that used startActivityForResult, then closes.
        super.showSuccess(new Action() {
            @Override
            public void call() {
                setResult(RESULT_OK);
                finish();
            }
        }, msg);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper and dialog write their state before super saves. On restore they read theirs
        // after super has restored the views.
        takePhotoHelper.onSaveInstanceState(outState);
        patrolCheckDialog.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoHelper.onRestoreInstanceState(savedInstanceState);
        patrolCheckDialog.onRestoreInstanceState(savedInstanceState);
    }
}
