/*
 * Lets the person taking over confirm a handover. It reads the ShiftingOfDuty passed to show and
 * displays that handover's note, photos and manager name. It then loads two lists, the check items
 * for that handover and the current unfinished tasks, and each section is shown only when it has
 * data. initWidget must run its steps in order: read the extra, then initRecycler to create the
 * lists and adapters, then getData, because the result callbacks write into those lists and
 * adapters. Pressing commit sends a "Confirm" operation and closes the screen on success, while
 * non-zero codes or failed requests open an error dialog.
 */
package com.sybevik.pm.activity.shiftingofduty;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.CollectionUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.PhotoHelper;
import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.ShiftingOfDuty;
import com.sybevik.pm.model.bean.UnfinishTask;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交接班确认接班扫接
 */
public class ShiftingConfirmActivity extends ToolbarActivity {

    public static void show(Context context, ShiftingOfDuty shiftingOfDuty) {
        Intent intent = new Intent(context, ShiftingConfirmActivity.class);
        // The bean travels as a Parcelable under the key "shiftingOfDuty", and initWidget reads it
        // back with getParcelableExtra under the same key, so the two must stay identical.
        intent.putExtra("shiftingOfDuty", shiftingOfDuty);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shifting_confirm;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.la_unfinishTasks)
    View la_unfinishTasks;
    @BindView(R.id.rv_unfinishTasks)
    RecyclerView rv_unfinishTasks;
    @BindView(R.id.la_shiftChecks)
    View la_shiftChecks;
    @BindView(R.id.rv_shiftChecks)
    RecyclerView rv_shiftChecks;
    @BindView(R.id.tx_content)
    TextView tx_content;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_nextwork)
    TextView tv_nextwork;

    /**
     * The adapters hold these same list instances, so the network callbacks fill the lists in
     * place and call notifyDataSetChanged instead of replacing them.
     */
    private List<UnfinishTask> scPatrolTaskList;
    private List<ShiftCheck> shiftCheckList;
    private List<String> photos;
    private ShiftUnFinishAdapter shiftUnFinishAdapter; //未完成事项
    private ShiftCheckAdapter shiftCheckAdapter;
    private ShiftingOfDuty shiftingOfDuty;

    @Override
    protected void initWidget() {
        super.initWidget();
        shiftingOfDuty = getIntent().getParcelableExtra("shiftingOfDuty");
        tv_nextwork.setText(shiftingOfDuty.getManagerName());
        initRecycler();
        getData();
    }

    private void initRecycler() {
        scPatrolTaskList = new ArrayList<>();
        shiftCheckList = new ArrayList<>();
        photos = new ArrayList<>();

        if (!TextUtils.isEmpty(shiftingOfDuty.getPicture())) {
            // Picture holds several paths joined by '#', so "a.jpg#b.jpg" becomes two photos; a
            // null or empty string leaves the list empty.
            photos.addAll(CollectionUtil.toArrayList(shiftingOfDuty.getPicture().split("#")));
        }
        // With no note the text view is removed from the layout with GONE, so it takes no empty
        // space.
        if (TextUtils.isEmpty(shiftingOfDuty.getNote())) {
            tx_content.setVisibility(View.GONE);
        } else {
            tx_content.setVisibility(View.VISIBLE);
            tx_content.setText(shiftingOfDuty.getNote());
        }
        PhotoHelper.setPhotoAdapter(this, rv_photo, photos, "visit");

        shiftUnFinishAdapter = new ShiftUnFinishAdapter(scPatrolTaskList);
        shiftCheckAdapter = new ShiftCheckAdapter(shiftCheckList);

        rv_shiftChecks.setAdapter(shiftCheckAdapter);
        rv_unfinishTasks.setAdapter(shiftUnFinishAdapter);

        rv_shiftChecks.setLayoutManager(new LinearLayoutManager(this));
        rv_unfinishTasks.setLayoutManager(new LinearLayoutManager(this));

        // With nested scrolling off, the two lists scroll as part of the page instead of on their
        // own.
        rv_shiftChecks.setNestedScrollingEnabled(false);
        rv_unfinishTasks.setNestedScrollingEnabled(false);
    }

    //获取数据
    public void getData() {
        //获取交接事项
        Api.lookShiftCheckByNew(shiftingOfDuty.getId())
                .subscribe(result -> {
                    // Code 0 means success; any other code shows the server's own message. The two
                    // requests are subscribed separately and do not wait for each other, so either
                    // section can fill first.
                    if (result.getCode() == 0) {
                        // Clearing first means a repeated call replaces the check items instead of
                        // adding to them.
                        shiftCheckList.clear();
                        // A null or empty result hides the whole section instead of showing an
                        // empty list.
                        if (result.getData() != null && result.getData().size() > 0) {

                            la_shiftChecks.setVisibility(View.VISIBLE);
                            shiftCheckList.addAll(result.getData());
                            shiftCheckAdapter.notifyDataSetChanged();
                        } else {
                            la_shiftChecks.setVisibility(View.GONE);
                        }
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> showErrorDialog(0, "获取交接事项数据失败"));

        Api.getUnfinishedTask()
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            scPatrolTaskList.addAll(result.getData());
                            shiftUnFinishAdapter.notifyDataSetChanged();
                            la_unfinishTasks.setVisibility(View.VISIBLE);
                        } else {
                            la_unfinishTasks.setVisibility(View.GONE);
                        }
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> showErrorDialog(0, "获取未完成事项数据失败"));
    }

    @OnClick(R.id.commit)
    void commit() {
        // Sends the "Confirm" operation for this handover's id. On code 0, finish is passed as the
        // success callback so the screen closes after the message; otherwise the dialog shows the
        // server's message.
        Api.operateShift("Confirm", shiftingOfDuty.getId(), null)
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        showSuccess(this::finish, "接班成功");
                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> showErrorDialog(0, "提交数据失败"));
    }

    //交接事项
    public class ShiftCheckAdapter extends BaseQuickAdapter<ShiftCheck, BaseViewHolder> {
        public ShiftCheckAdapter(@Nullable List<ShiftCheck> data) {
            super(R.layout.cell_shiftingduty_check_comfirm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShiftCheck item) {
            // Rows are numbered from the adapter position plus one, so the first row reads "1、"
            // followed by its title.
            helper.setText(R.id.tv_title, (helper.getAdapterPosition() + 1) + "、" + item.getTitle());
            helper.setText(R.id.tv_note, item.getNote());
            // Each bind builds a new list, so a row's photo grid holds only that item's
            // '#'-separated pictures.
            List<String> photos = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getPicture())) {
                photos.addAll(CollectionUtil.toArrayList(item.getPicture().split("#")));
            }
            PhotoHelper.setPhotoAdapter(ShiftingConfirmActivity.this, (RecyclerView) helper.getView(R.id.rv_photo), photos, "visit");
        }
    }

    //未完成事项
    public class ShiftUnFinishAdapter extends BaseQuickAdapter<UnfinishTask, BaseViewHolder> {
        public ShiftUnFinishAdapter(@Nullable List<UnfinishTask> data) {
            super(R.layout.cell_shiftingofduty_unfunistask_comfirm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnfinishTask item) {
            helper.setText(R.id.tv_content, (helper.getAdapterPosition() + 1) + "、" + item.getTitle());
            // Status 0 shows the unprocessed label and any other value shows the processed label.
            helper.setText(R.id.tv_status, item.getStatus() == 0 ? "未处理" : "已处理");
        }
    }
}
