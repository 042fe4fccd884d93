/*
 * Lists the checkpoints of one patrol task and draws them as a vertical chain of numbered points,
 * filtered to pending or completed items by the status passed to getIntance. initWidget reads
 * taskId, status and patrolClassId from the arguments. initData builds the list and its click
 * handling, and firstLoad fetches the items through getData4, which refills the shared
 * scPatrolItemList and redraws PatrolAdapter. Tapping a pending item opens the check screen, and
 * tapping any other item opens its history. getData and getDataBydate clear the rows and reload
 * the same task, but return early until initData has created the list and adapter.
 */
package com.sybevik.pm.fragments.patrol;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.patrol.PatrolHistoryCheckActivity;
import com.sybevik.pm.activity.patrol.patrolCheck.PathrolCheckActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.PatrolItemData;
import com.sybevik.pm.model.bean.ScPatrolItem;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PatrolFragment extends BaseFragment {
    @BindView(R.id.recyler_patrol)
    RecyclerView recyclerView;
    @BindView(R.id.time_to_time)
    TextView time_to_time;

    private int pageIndex = 1;
    private int pageSize = 25;

    /**
     * Copy of status, set in initWidget; PatrolAdapter's last styling step reads it, so it decides
     * the final colours of every row.
     */
    private int type = 1;
    /**
     * Chooses grey styling (when true, its starting value) or blue styling for unfinished points.
     */
    private boolean new_whethersequence = true;

    private PatrolAdapter patrolAdapter;
    private List<PatrolItemData> scPatrolItemList;
    private Integer status;
    private Integer taskId;
    private boolean isSearch;
    private Integer patrolTaskItemId;
    private int patrolClassId;

    /**
     * putInt unboxes taskId and status, so passing null for either throws NullPointerException.
     */
    public static PatrolFragment getIntance(Integer taskId, Integer status, int patrolClassId) {
        PatrolFragment patrolFragment = new PatrolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putInt("status", status);
        bundle.putInt("patrolClassId", patrolClassId);
        patrolFragment.setArguments(bundle);

        return patrolFragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Missing arguments default to 0, which makes the fragment show items with status 0.
        status = getArguments().getInt("status", 0);
        taskId = getArguments().getInt("taskId", 0);
        patrolClassId = getArguments().getInt("patrolClassId", 0);
        type = status;
    }

    @Override
    protected void initData() {
        super.initData();
        scPatrolItemList = new ArrayList<>();

        patrolAdapter = new PatrolAdapter(scPatrolItemList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(patrolAdapter);
        patrolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatrolItemData ret = scPatrolItemList.get(position);
                // Status 0 items open the check screen with request code 1001; items with any
                // other status open their history.
                if (ret.getStatus() == 0) {
                    // The last argument is the item code when the item type is a single space, and
                    // the item id as text otherwise.
                    if (ret.getItemType().equals(" ")) {
                        PathrolCheckActivity.show(getActivity(), 1001, patrolClassId, ret.getItemCode(), Integer.valueOf(ret.getItemId()), Integer.valueOf(ret.getId()), taskId, ret.getItemName(), ret.getItemCode());
                    } else {
                        PathrolCheckActivity.show(getActivity(), 1001, patrolClassId, ret.getItemCode(), Integer.valueOf(ret.getItemId()), Integer.valueOf(ret.getId()), taskId, ret.getItemName(), ret.getId() + "");
                    }
                } else {
                    PatrolHistoryCheckActivity.show(getContext(), ret.getId(), ret.getItemId(), "", "", "", ret.getItemName(), "");
                }
            }
        });
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        getData4();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_patrol;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * On success, replaces the rows with the items matching status. Status 0 keeps items with
     * status 0, status 1 keeps items with any non-zero status, and any other status leaves the
     * list empty. On an error the rows are kept, the stack trace is printed and an error dialog is
     * shown.
     */
    public void getData4() {
        addDisposable(Api.listPatrolTaskItem(taskId).subscribe(result -> {
            if (result.getCode() == 0) {
                scPatrolItemList.clear();
                List<PatrolItemData> data = result.getData();
                if (data != null && data.size() > 0) {
                    for (PatrolItemData item : data) {
                        if (status == 0) {
                            if (item.getStatus() == 0) {
                                scPatrolItemList.add(item);
                            }
                        }
                        if (item.getStatus() != 0) {
                            if (status == 1) {
                                scPatrolItemList.add(item);
                            }
                        }
                    }
                }

                // Runs even when the reply holds no items, so the rows cleared above disappear
                // from the screen.
                patrolAdapter.notifyDataSetChanged();
            } else {
                showErrorDialog(result.getCode(), result.getMessage());
            }
        }, throwable -> {
            throwable.printStackTrace();
            showErrorDialog(0, "获取数据失败");
        }));
    }

    /**
     * Code 0 only empties the shown rows; any other code shows the server's message and leaves the
     * rows as they are.
     */
    void getData2() {
        addDisposable(Api.mobileGetTask(status).subscribe(new Consumer<Result<List<ScPatrolItem>>>() {
            @Override
            public void accept(Result<List<ScPatrolItem>> result) throws Exception {
                if (result.getCode() == 0) {
                    scPatrolItemList.clear();
                    patrolAdapter.notifyDataSetChanged();
                } else {
                    showErrorDialog(result.getCode(), result.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showErrorDialog(0, "获取数据失败");
            }
        }));
    }

    void getData3() {
    }

    /**
     * Resets pageIndex and reloads the task through getData.
     */
    public void getDataBydate(String strtime, String endtime) {
        pageIndex = 1;
        getData();
    }

    void getData() {
        // Before initData runs, the list and adapter are still null, so nothing is loaded.
        if (scPatrolItemList == null || patrolAdapter == null) {
            return;
        }

        pageIndex = 1;
        // Clearing before the request makes the old rows vanish at once rather than when the reply
        // arrives.
        scPatrolItemList.clear();
        patrolAdapter.notifyDataSetChanged();
        getData4();
    }

    class PatrolAdapter extends BaseQuickAdapter<PatrolItemData, BaseViewHolder> {

        public PatrolAdapter(@Nullable List<PatrolItemData> data) {
            super(R.layout.cell_patrol, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatrolItemData item) {
            if (item == null)
                return;
            helper.setText(R.id.location_name, item.getItemName());
            // One-based number shown in the point, so the third row shows 3; completed items clear
            // it below.
            helper.setText(R.id.posion, "" + (helper.getAdapterPosition() + 1));

            // Completed item: blue connectors, the patrol_isok icon, the blue dashed frame and no
            // number.
            if (item.getStatus() == 1) {
                helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#27bcee"));
                helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#27bcee"));
                helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_isok);
                helper.setBackgroundRes(R.id.patrol_contain, R.drawable.dash_xunluo);
                helper.setText(R.id.posion, "");
                helper.setVisible(R.id.txt_has_error, false);
            } else {
                helper.setText(R.id.compete_time, "");
                helper.setVisible(R.id.txt_has_error, false);
                // Unfinished items are grey while new_whethersequence is true and blue otherwise.
                if (!new_whethersequence) {
                    helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#27bcee"));
                    helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#27bcee"));
                    helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_bule);
                    helper.setBackgroundRes(R.id.patrol_contain, R.drawable.dash_xunluo);
                } else {
                    helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#e0e0e0"));
                    helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#e0e0e0"));
                    helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_grey);
                }
            }

            // The first row, if unfinished, gets a blue icon and lower connector as the current
            // point.
            if (helper.getLayoutPosition() == 0) {//点位为第一个
                if (item.getStatus() == 0) {
                    helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#27bcee"));
                    helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_bule);
                    helper.setBackgroundRes(R.id.patrol_contain, R.drawable.dash_xunluo);
                }
            } else {
                PatrolItemData preItem = getItem(helper.getLayoutPosition() - 1);
                // The first unfinished item after a completed one is highlighted in blue as the
                // next point. Every other row after the first gets the grey dashed frame,
                // completed rows included.
                if (preItem.getStatus() == 1 && item.getStatus() == 0) {//前一个点位已经完成，当前点位没有完成
                    helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#27bcee"));
                    helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#27bcee"));
                    helper.setBackgroundRes(R.id.patrol_contain, R.drawable.dash_xunluo);
                    helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_bule);
                } else {
                    helper.setBackgroundRes(R.id.patrol_contain, R.drawable.dash_xunluo_gray);
                }
            }
            // The top connector is hidden on the first row and the bottom one on the last, so a
            // single row shows neither.
            if (helper.getLayoutPosition() == 0) {//第一个点位
                helper.setVisible(R.id.posion_top, false);
            } else {
                helper.setVisible(R.id.posion_top, true);
            }
            if (helper.getLayoutPosition() == getItemCount() - 1) {//最后一个点位
                helper.setVisible(R.id.posion_botton, false);
            } else {
                helper.setVisible(R.id.posion_botton, true);
            }
            // Example: in a pending list (type 0) with new_whethersequence true, every row ends
            // with grey connectors, the grey icon and the grey frame, whatever the neighbour step
            // set.
            if (type == 0) {
                if (!new_whethersequence) {
                    helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#27bcee"));
                    helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#27bcee"));
                    helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_bule);
                } else {
                    helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#e0e0e0"));
                    helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#e0e0e0"));
                    helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_grey);
                    helper.setBackgroundRes(R.id.patrol_contain, R.drawable.dash_xunluo_gray);
                }
            } else if (type == 1) {
                // In a completed list (type 1), every row ends with the patrol_isok icon and blue
                // connectors.
                helper.setBackgroundRes(R.id.posion, R.mipmap.patrol_isok);
                helper.setBackgroundColor(R.id.posion_top, Color.parseColor("#27bcee"));
                helper.setBackgroundColor(R.id.posion_botton, Color.parseColor("#27bcee"));
            }
        }
    }
}
