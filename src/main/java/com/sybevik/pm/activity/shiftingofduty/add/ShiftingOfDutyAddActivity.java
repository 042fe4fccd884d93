/*
 * Lets the outgoing person on duty fill in a handover: choose a successor, write a note, attach
 * photos, toggle unfinished tasks, and mark each handover check as normal or abnormal. The
 * presenter loads the check items and unfinished tasks and pushes them back through
 * setShiftCheckData and setUnfinisTaskData, which refill lists shared with the two adapters. Row
 * clicks change the item objects in those lists in place, and the abnormal dialog adds or replaces
 * checks through its callback. commit validates the input and passes everything to the presenter,
 * whose success message leads to the screen closing.
 */
package com.sybevik.pm.activity.shiftingofduty.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseUserDialog;
import com.sybevik.pm.dialog.ShiftingAbnomalDialog;
import com.sybevik.pm.helper.TakePhotoHelper;
import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.UnfinishTask;
import com.sybevik.pm.model.bean.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShiftingOfDutyAddActivity extends ToolbarActivity<ShitingOfDutyAddPresent> implements ShitingOfDutyAddView {
    private UnfinishTaskAdapter unfinishTaskAdapter;
    private List<UnfinishTask> unfinishTasks;

    @BindView(R.id.la_unfinishTasks)
    View la_unfinishTasks;
    @BindView(R.id.rv_unfinishTasks)
    RecyclerView rv_unfinishTasks;
    @BindView(R.id.la_shiftChecks)
    View la_shiftChecks;
    @BindView(R.id.rv_shiftChecks)
    RecyclerView rv_shiftChecks;

    @BindView(R.id.tv_nextwork)
    TextView tv_nextwork;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    /**
     * shiftChecks and unfinishTasks are created once in initAdapter and shared with their
     * adapters; every update changes them in place so the adapters see it.
     */
    private ShiftCheckAdapter shiftCheckAdapter;
    private List<ShiftCheck> shiftChecks;
    private TakePhotoHelper takePhotoHelper;
    /**
     * Set only by the successor dialog; commit refuses to submit while it is null.
     */
    private User nextWorker;
    private ChoeseUserDialog choeseUserDialog;
    private ShiftingAbnomalDialog shiftingAbnomalDialog;


    public static void show(Context context) {
        context.startActivity(new Intent(context, ShiftingOfDutyAddActivity.class));
    }

    @Override
    public ShitingOfDutyAddPresent initPresenter() {
        return new ShitingOfDutyAddPresentImpl(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // initAdapter runs first so the lists exist before the dialog callback or presenter
        // results can touch them.
        initAdapter();
        choeseUserDialog = new ChoeseUserDialog(this, "选择接班人", new ChoeseUserDialog.CallBack() {
            @Override
            public void choeseScAsset(User user) {
                nextWorker = user;
                tv_nextwork.setText(user.getRealName());
            }
        });
        shiftingAbnomalDialog = new ShiftingAbnomalDialog(this);
        shiftingAbnomalDialog.setCallBack(new ShiftingAbnomalDialog.CallBack() {
            @Override
            public void callBack(boolean isAdd, Integer postion, ShiftCheck shiftCheck) {
                // When isAdd is true, the new check is appended at the end. Otherwise postion is
                // the index given to show and the item there is replaced, so postion must not be
                // null in that branch or unboxing throws.
                if (isAdd)
                    shiftChecks.add(shiftChecks.size(), shiftCheck);
                else
                    shiftChecks.set(postion, shiftCheck);
                shiftCheckAdapter.notifyDataSetChanged();
            }
        });
        // Loading starts last, after the adapters and dialogs exist to receive the results.
        presenter.getData();
    }

    void initAdapter() {
        shiftChecks = new ArrayList<>();
        unfinishTasks = new ArrayList<>();
        unfinishTaskAdapter = new UnfinishTaskAdapter(unfinishTasks);
        shiftCheckAdapter = new ShiftCheckAdapter(shiftChecks);
        rv_shiftChecks.setLayoutManager(new LinearLayoutManager(this));
        rv_unfinishTasks.setLayoutManager(new LinearLayoutManager(this));
        rv_unfinishTasks.setAdapter(unfinishTaskAdapter);
        rv_shiftChecks.setAdapter(shiftCheckAdapter);
        takePhotoHelper = new TakePhotoHelper(this, rv_photo, 6);
        unfinishTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnfinishTask shifingImportantWork = unfinishTasks.get(position);
                // A tap flips the finish flag on the shared task object, and this list is what
                // commit later sends.
                shifingImportantWork.setFinish(!shifingImportantWork.isFinish());
                adapter.notifyItemChanged(position);
            }
        });
        shiftCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        shiftCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Marking a check normal sets flag 1 and drops any note and picture left over
                    // from an earlier abnormal entry.
                    case R.id.la_normal:
                        ShiftCheck check = shiftChecks.get(position);
                        check.setFlag(1);
                        check.setNote(null);
                        check.setPicture(null);
                        shiftChecks.set(position, check);
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.la_abnormal:
                        // The current item and its index are passed so the dialog callback can
                        // replace the item at that same position.
                        shiftingAbnomalDialog.show(shiftChecks.get(position), position);
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        // While the abnormal dialog is showing, results are routed to it; otherwise they go to the
        // page's photo helper.
        if (shiftingAbnomalDialog.isShowing()) {
            shiftingAbnomalDialog.addPhotos(requestCode, data);
        } else {
            takePhotoHelper.addPhoto(requestCode, "", data);
        }
    }

    @Override
    public void setShiftCheckData(List<ShiftCheck> shiftChecks) {
        // A null argument just empties the list; unlike the task section, the check section is
        // never hidden here.
        this.shiftChecks.clear();
        if (shiftChecks != null)
            this.shiftChecks.addAll(shiftChecks);
        shiftCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void addShiftCheckData(ShiftCheck shiftCheck) {

    }

    @Override
    public void setUnfinisTaskData(List<UnfinishTask> unfinishTasks) {
        this.unfinishTasks.clear();
        // A null or empty list hides the task section.
        if (unfinishTasks != null && unfinishTasks.size() > 0) {
            this.unfinishTasks.addAll(unfinishTasks);
            la_unfinishTasks.setVisibility(View.VISIBLE);
        } else {
            la_unfinishTasks.setVisibility(View.GONE);
        }
        unfinishTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Bound as a click handler by numeric view id.
     */
    @OnClick(2131296706)
    @Override
    public void choeseNextWorker() {
        choeseUserDialog.show();
    }

    @OnClick(2131296700)
    @Override
    public void addNewShtingCheck() {
        // A null item and a null position open the dialog in add mode, which pairs with the isAdd
        // branch of its callback.
        shiftingAbnomalDialog.show(null, null);
    }

    @OnClick(2131296470)
    void commit() {
        // Checks run in order: the successor first, then the content.
        if (nextWorker == null) {
            showTipDialog("请先选择接班人");
            return;
        }
        String content = ed_content.getText().toString();
        String images = takePhotoHelper.getImageListString();
        // Either text or at least one photo is enough; only both empty is rejected, and
        // whitespace-only text still counts as content.
        if (TextUtils.isEmpty(images) && TextUtils.isEmpty(content)) {
            showTipDialog("请先输入值班情况");
            return;
        }
        // The task and check lists are passed as the live objects holding the user's toggles and
        // marks.
        presenter.commitData(nextWorker.getId(), nextWorker.getRealName(), content, images, unfinishTasks, shiftChecks);
    }

    @Override
    public void showSuccess(String msg) {
        // finish is handed to showSuccess as a callback rather than called here directly.
        showSuccess(new Action() {
            @Override
            public void call() {
                finish();
            }
        }, msg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both helpers write their state before the superclass saves the bundle, and read it back
        // after the superclass restores, so their state survives the activity being recreated.
        takePhotoHelper.onSaveInstanceState(outState);
        shiftingAbnomalDialog.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoHelper.onRestoreInstanceState(savedInstanceState);
        shiftingAbnomalDialog.onRestoreInstanceState(savedInstanceState);
    }

    private class UnfinishTaskAdapter extends BaseQuickAdapter<UnfinishTask, BaseViewHolder> {


        public UnfinishTaskAdapter(@Nullable List<UnfinishTask> data) {
            super(R.layout.cell_shiftingofduty_unfunistask, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, UnfinishTask unfinishTask) {
            // Rows are numbered from 1, as in the other adapters.
            holder.setText(R.id.tv_content, holder.getAdapterPosition() + 1 + "、 " + unfinishTask.getTitle());
            if (unfinishTask.isFinish()) holder.setImageResource(R.id.iv_isfinish, R.mipmap.baoshiunchecked);
            else holder.setImageResource(R.id.iv_isfinish, R.mipmap.baoshichecked);
        }
    }


    private class ShiftCheckAdapter extends BaseQuickAdapter<ShiftCheck, BaseViewHolder> {

        ShiftCheckAdapter(@Nullable List<ShiftCheck> data) {
            super(R.layout.cell_shiftingofduty_check, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShiftCheck shiftCheck) {

            holder.setText(R.id.tv_content, holder.getAdapterPosition() + 1 + "、 " + shiftCheck.getTitle());
            // Flag 1 highlights the normal option and puts the check icon on it; any other flag
            // highlights the abnormal option and moves the icon there.
            if (shiftCheck.getFlag() == 1) {
                holder.setBackgroundRes(R.id.la_normal, R.drawable.patrol_rectline);
                holder.setBackgroundRes(R.id.la_abnormal, R.drawable.patrol_report_edit_content);
                TextView tv_normal = holder.getView(R.id.tv_normal);
                Drawable drawable = getResources().getDrawable(R.mipmap.baoshichecked);
                // setCompoundDrawables draws using the drawable's bounds, so these are set from
                // its minimum size; with empty bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_normal.setCompoundDrawables(null, null, drawable, null);
                TextView tv_abnormal = holder.getView(R.id.tv_abnormal);
                tv_abnormal.setCompoundDrawables(null, null, null, null);
            } else {
                holder.setBackgroundRes(R.id.la_normal, R.drawable.patrol_report_edit_content);
                holder.setBackgroundRes(R.id.la_abnormal, R.drawable.patrol_rectline);
                TextView tv_normal = holder.getView(R.id.tv_normal);
                Drawable drawable = getResources().getDrawable(R.mipmap.baoshichecked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_normal.setCompoundDrawables(null, null, null, null);
                TextView tv_abnormal = holder.getView(R.id.tv_abnormal);
                tv_abnormal.setCompoundDrawables(null, null, drawable, null);
            }
            // Registering both child views sends their taps to the child click listener set in
            // initAdapter, which tells them apart by view id.
            holder.addOnClickListener(R.id.la_normal);
            holder.addOnClickListener(R.id.la_abnormal);

        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shifting_of_duty_add;
    }
}
