/*
 * Shows one duty handover record, read-only, from the launching Intent: the outgoing and incoming
 * managers, the time, a status icon, an optional note and photos. initWidget reads the record and
 * fills the header views. initRecycler then builds empty backing lists and adapters. getData next
 * starts two network requests whose callbacks fill those same lists in place, notify the matching
 * adapter, and hide a whole section when the server returns no rows. A non-zero result code or a
 * failed request opens an error dialog instead.
 */
package com.sybevik.pm.activity.shiftingofduty;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.CollectionUtil;
import boby.com.common.utils.DateUtil;

import butterknife.BindView;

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
import java.util.Date;
import java.util.List;

//值班交接之查看
public class ShiftingofDutyDatailsActivity extends ToolbarActivity {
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
    @BindView(R.id.tv_mannager)
    TextView tv_mannager;
    @BindView(R.id.tv_newmannager)
    TextView tv_newmannager;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_status)
    ImageView iv_status;

    /**
     * These lists are handed to the adapters once, so later data must be added to these same list
     * objects rather than assigning new ones.
     */
    private ShiftUnFinishAdapter shiftUnFinishAdapter;
    private List<UnfinishTask> scPatrolTaskList;
    private ShiftCheckAdapter shiftCheckAdapter;
    private List<ShiftCheck> shiftCheckList;
    private ShiftingOfDuty shiftingOfDuty;
    private List<String> photos;

    /**
     * The record is stored under the key "shiftingOfDuty", the same key initWidget reads back with
     * getParcelableExtra, so the two strings must stay equal.
     */
    public static void show(Context context, ShiftingOfDuty shiftingOfDuty) {
        Intent intent = new Intent(context, ShiftingofDutyDatailsActivity.class);
        intent.putExtra("shiftingOfDuty", shiftingOfDuty);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; data is loaded directly through Api in getData.
        return null;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // The record is expected to be present; if the activity is started without it, this is
        // null and the next line throws.
        shiftingOfDuty = getIntent().getParcelableExtra("shiftingOfDuty");
        tv_mannager.setText(shiftingOfDuty.getManagerName());
        tv_newmannager.setText(shiftingOfDuty.getNewManagerName());
        // getAddDateTime is treated as a millisecond timestamp and shown with seconds in the
        // device's default time zone.
        tv_time.setText(DateUtil.date2Str(new Date(shiftingOfDuty.getAddDateTime()), "yyyy-MM-dd HH:mm:ss"));
        // Status 0 selects the pending icon; any other value, not only 1, selects the finished
        // icon.
        if (shiftingOfDuty.getStatus() == 0) iv_status.setImageResource(R.mipmap.shifting_comfit_status);
        else iv_status.setImageResource(R.mipmap.shifting_comfit_status_finish);
        // initRecycler must run before getData, because the request callbacks write into the lists
        // and adapters it creates.
        initRecycler();
        getData();
    }

    private void initRecycler() {
        scPatrolTaskList = new ArrayList<>();
        shiftCheckList = new ArrayList<>();
        photos = new ArrayList<>();
        // Pictures arrive as one string joined by '#', so "a.jpg#b.jpg" becomes two entries. An
        // empty or null string leaves the list empty instead of producing one blank entry.
        if (!TextUtils.isEmpty(shiftingOfDuty.getPicture()))
            photos.addAll(CollectionUtil.toArrayList(shiftingOfDuty.getPicture().split("#")));
        if (TextUtils.isEmpty(shiftingOfDuty.getNote())) tx_content.setVisibility(View.GONE);
        else {
            tx_content.setVisibility(View.VISIBLE);
            tx_content.setText(shiftingOfDuty.getNote());

        }
        // The photo list is filled before it is given to the helper, so no notify call is needed
        // for it.
        PhotoHelper.setPhotoAdapter(this, rv_photo, photos, "visit");
        shiftUnFinishAdapter = new ShiftUnFinishAdapter(scPatrolTaskList);
        shiftCheckAdapter = new ShiftCheckAdapter(shiftCheckList);
        rv_shiftChecks.setAdapter(shiftCheckAdapter);
        rv_unfinishTasks.setAdapter(shiftUnFinishAdapter);
        rv_shiftChecks.setLayoutManager(new LinearLayoutManager(this));
        rv_unfinishTasks.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so these lists move with the enclosing page instead of
        // scrolling on their own.
        rv_shiftChecks.setNestedScrollingEnabled(false);
        rv_unfinishTasks.setNestedScrollingEnabled(false);
    }


    //获取交接事项和未完成事项
    public void getData() {
        // Both requests start together and finish independently, so either section may appear
        // first and neither depends on the other.
        Api.lookShiftCheckByNew(shiftingOfDuty.getId()).subscribe(result -> {
            if (result.getCode() == 0) {
                // Clearing first keeps a repeated call from duplicating check rows.
                shiftCheckList.clear();
                // A null or empty list hides the whole check section.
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
        }, throwable -> {
            // Code 0 is passed for transport failures because no server code exists.
            showErrorDialog(0, "获取交接事项数据失败");
        });
        Api.getUnfinishedTask().subscribe(result -> {
            if (result.getCode() == 0) {
                if (result.getData() != null && result.getData().size() > 0) {
                    // Unlike the check list above, this list is appended to without being cleared
                    // first.
                    scPatrolTaskList.addAll(result.getData());
                    shiftUnFinishAdapter.notifyDataSetChanged();
                    la_unfinishTasks.setVisibility(View.VISIBLE);
                } else {
                    la_unfinishTasks.setVisibility(View.GONE);
                }
            } else {
                showErrorDialog(result.getCode(), result.getMessage());
            }
        }, throwable -> {
            showErrorDialog(0, "获取未完成事项数据失败");
        });
    }


    /**
     * Read-only row for an unfinished task: a numbered title and a status text, where 0 means
     * unhandled and any other value means handled.
     */
    public class ShiftUnFinishAdapter extends BaseQuickAdapter<UnfinishTask, BaseViewHolder> {
        public ShiftUnFinishAdapter(@Nullable List<UnfinishTask> data) {
            super(R.layout.cell_shiftingofduty_unfunistask_comfirm, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, UnfinishTask unfinishTask) {
            // Evaluation runs left to right, so position + 1 is added as numbers before the string
            // is joined; position 0 shows as "1、" plus the title.
            holder.setText(R.id.tv_content, holder.getAdapterPosition() + 1 + "、" + unfinishTask.getTitle());
            holder.setText(R.id.tv_status, unfinishTask.getStatus() == 0 ? "未处理" : "已处理");
        }
    }

    /**
     * Row for a handover check item, showing its title, its note and its own photo strip.
     */
    public class ShiftCheckAdapter extends BaseQuickAdapter<ShiftCheck, BaseViewHolder> {

        public ShiftCheckAdapter(@Nullable List<ShiftCheck> data) {
            super(R.layout.cell_shiftingduty_check_comfirm, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShiftCheck shiftCheck) {
            holder.setText(R.id.tv_title, holder.getAdapterPosition() + 1 + "、" + shiftCheck.getTitle());
            holder.setText(R.id.tv_note, shiftCheck.getNote());
            // A new list is built on each bind, so recycled rows never keep or share another
            // item's photos.
            List<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(shiftCheck.getPicture()))
                images.addAll(CollectionUtil.toArrayList(shiftCheck.getPicture().split("#")));
            // The outer activity is passed as the context because this adapter is an inner class.
            PhotoHelper.setPhotoAdapter(ShiftingofDutyDatailsActivity.this, (RecyclerView)
                    holder.getView(R.id.rv_photo), images, "visit");
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shiftingof_duty_datails;
    }
}
