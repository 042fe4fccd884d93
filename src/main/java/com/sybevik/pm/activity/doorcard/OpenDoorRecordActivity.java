/*
 * Shows a paged list of door-open records from Api.getOpendoorRecord, filtered by room, passage
 * and month. Pull-to-refresh resets to page 1, clears the shared list and calls getData, and the
 * adapter's load-more calls getData again for the next page. The two popups only store roomId and
 * passageId, and the date picker writes the month into tx_project, which getData reads back as the
 * month filter. Search and a picked month both call refresh.autoRefresh, which runs the refresh
 * listener. loadGeneration changes on each refresh so that responses to earlier requests are
 * dropped.
 */
package com.sybevik.pm.activity.doorcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.L;
import boby.com.common.weight.CustomDatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ChoeseBuildingPopupwindow;
import com.sybevik.pm.model.Result;
import com.sybevik.pm.model.bean.OpenDoorRecord;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//开门记录
public class OpenDoorRecordActivity extends ToolbarActivity {
    /**
     * Injected by OpenDoorRecordActivity_ViewBinding, which also sets these fields back to null on
     * unbind.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    /**
     * Holds either "本月" or a "yyyy-MM" month string, and getData turns this text into the month
     * filter.
     */
    @BindView(R.id.tx_project)
    TextView tx_project;
    @BindView(R.id.tv_BuildName)
    TextView tv_BuildName;
    @BindView(R.id.tv_PastName)
    TextView tv_PastName;
    /**
     * Both selection popups are shown against this view.
     */
    @BindView(R.id.llay_Seatch)
    LinearLayout llay_Seatch;

    private MyAdapter myAdapter;
    /**
     * This is the list handed to the adapter, so clearing it and notifying on refresh empties the
     * rows on screen.
     */
    private List<OpenDoorRecord> remindCellList;
    private CustomDatePicker customDatePicker;
    private ChoeseBuildingPopupwindow choeseBuildingPopupwindow;//选择宿舍
    private ChoeseBuildingPopupwindow ChoesePastPopupwindow;//选择通道

    private String addDateTime;//按月查询处理后的时间
    private int pageSize = 30;
    /**
     * The next 1-based page to request; it moves forward only after a successful page that is not
     * the last.
     */
    private int pageIndex = 1;
    /**
     * Bumped on every refresh; responses from requests issued before the latest refresh are ignored.
     */
    private int loadGeneration;
    /**
     * Both are 0 until a popup selection is made, and are sent to the query as they are.
     */
    private int roomId;
    private int passageId;

    public static void show(Context context) {
        Intent intent = new Intent(context, OpenDoorRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_open_door_record;
    }


    @Override
    protected void initData() {
        super.initData();

        remindCellList = new ArrayList<>();
        myAdapter = new MyAdapter(remindCellList);
        recycer.setAdapter(myAdapter);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        // Load-more requests pageIndex, which the success handler has already moved to the next
        // page.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recycer);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The page is reset and the generation bumped before clearing, so a response still
                // in flight for the old query is discarded instead of appended.
                pageIndex = 1;
                loadGeneration++;
                remindCellList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });

        // Picking an item only stores the filter; the list reloads on Search or on picking a
        // month.
        choeseBuildingPopupwindow = new ChoeseBuildingPopupwindow(context);
        choeseBuildingPopupwindow.setCallBack(new ChoeseBuildingPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(ScRoom scRoom) {
                // A null selection keeps the previous name and id.
                if (scRoom != null) {
                    tv_BuildName.setText(scRoom.getName());
                    roomId = scRoom.getId();
                }
            }
        });
        ChoesePastPopupwindow = new ChoeseBuildingPopupwindow(context);
        ChoesePastPopupwindow.setMenGang(1);
        ChoesePastPopupwindow.setCallBack(new ChoeseBuildingPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(ScRoom scRoom) {
                if (scRoom != null) {
                    tv_PastName.setText(scRoom.getName());
                    passageId = scRoom.getId();
                }
            }
        });


        // Loads page 1 as soon as the screen opens.
        refresh.autoRefresh();

    }

    @OnClick(R.id.tv_GetCard)
    void tv_GetCard() {
        FindDoorCardActivity.show(context);
    }

    @OnClick(R.id.tv_Search)
    void tv_Search() {
        refresh.autoRefresh();
    }

    @OnClick(R.id.llay_Building)
    void llay_Building() {
        if (choeseBuildingPopupwindow != null)
            choeseBuildingPopupwindow.show(llay_Seatch);
    }

    @OnClick(R.id.llay_DoorPast)
    void llay_DoorPast() {
        if (ChoesePastPopupwindow != null)
            ChoesePastPopupwindow.show(llay_Seatch);
    }

    @OnClick(R.id.llay_Date)
    void showStartDate() {
        // The picker is built once, so the year and month captured by its handler are those of the
        // first opening.
        if (customDatePicker == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(year, month, day);
            Calendar calendar1 = Calendar.getInstance();
            // The selectable range runs from January 1 ten years back up to today.
            calendar1.set(year - 10, 0, 1);
            //获得格式化后的日期
            String sTime = DateUtil.date2Str(calendar1, "yyyy-MM-dd HH:mm");
            //获得格式化后的日期
            String eTime = DateUtil.date2Str(calendar2, "yyyy-MM-dd HH:mm");

            customDatePicker = new CustomDatePicker(this, "选择查询时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String selectTime) { // 回调接口，获得选中的时间
                    L.e("time = " + selectTime);
                    if (!TextUtils.isEmpty(selectTime)) {
                        // Cuts from the last '-' onward, so "yyyy-MM-dd HH:mm" becomes "yyyy-MM".
                        String monthString = selectTime.substring(0, selectTime.lastIndexOf("-"));

                        String str = "";
                        // Calendar.MONTH counts from 0, so an index of 2 becomes "03"; a match
                        // with the current month shows "本月", so getData works out the month again.
                        if ((month + 1) < 10) {
                            str = "0" + (month + 1);
                        } else {
                            str = "" + (month + 1);
                        }
                        String monthString1 = year + "-" + str;
                        if (monthString1.equals(monthString)) {
                            tx_project.setText("本月");
                        } else {
                            tx_project.setText(monthString);
                        }

                        refresh.autoRefresh();
                    }

                }
            }, sTime, eTime);

            // Together with dismissDay, this leaves only year and month to pick.
            customDatePicker.showSpecificTime(false); // 不显示时和分
            customDatePicker.dismissDay();
            //日期格式为yyyy-MM-dd HH:mm
        }
        // Opens with the current time preselected.
        customDatePicker.show(DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));

    }

    /**
     * Binds each OpenDoorRecord to one item_opendoor_record row: room, passage, note, card code
     * and time.
     */
    public class MyAdapter extends BaseQuickAdapter<OpenDoorRecord, BaseViewHolder> {
        public MyAdapter(@Nullable List<OpenDoorRecord> data) {
            super(R.layout.item_opendoor_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OpenDoorRecord item) {
            helper.setText(R.id.tv_doorPosition, item.getRoomName());
            helper.setText(R.id.tv_doorName, item.getPassageName());
            helper.setText(R.id.tv_InDoorStates, item.getNote());
            helper.setText(R.id.tv_CardNum, item.getCardCode());
            helper.setText(R.id.tv_InDoorTime, item.getAddDateTime());

        }
    }

    @SuppressLint("CheckResult")
    public void getData() {

        String addTime = tx_project.getText().toString().trim();
        if ("本月".equals(addTime)) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            final int year = calendar.get(Calendar.YEAR);
            // Adds 1 to the 0-based month and pads it, for example 8 becomes "09" and 11 stays
            // "11".
            final int month = calendar.get(Calendar.MONTH) + 1;
            String str = "";
            if (month < 10) {
                str = "0" + month;
            } else {
                str = "" + month;
            }
            addDateTime = year + "-" + str;
        } else {
            addDateTime = addTime;
        }


        // Captured at request time and compared in both callbacks against the value current when
        // the response arrives.
        final int generation = loadGeneration;
        addDisposable(Api.getOpendoorRecord(roomId, passageId, addDateTime, pageIndex, pageSize)
                .subscribe(new Consumer<Result<List<OpenDoorRecord>>>() {
                    @Override
                    public void accept(Result<List<OpenDoorRecord>> listResult) throws Exception {
                        if (generation != loadGeneration) {
                            return;
                        }

                        // Only a page-1 request ends the pull-to-refresh indicator.
                        if (pageIndex == 1) {
                            refresh.finishRefresh();
                        }
                        if (listResult != null && listResult.getCode() == 0) {
                            myAdapter.addData(listResult.getData());
                            if (pageIndex == 1) {
                                // For the first page, the adapter is bound to remindCellList
                                // again.
                                myAdapter.setNewData(remindCellList);
                            }
                            myAdapter.loadMoreComplete();
                            // With pageSize 30 and recordCount 45: page 1 gives 30 > 45, false, so
                            // pageIndex becomes 2; page 2 gives 60 > 45, so loading ends.
                            if ((pageIndex * pageSize) > listResult.getRecordCount()) {
                                myAdapter.loadMoreEnd();
                            } else {
                                pageIndex++;
                            }
                        } else {
                            // The error path leaves pageIndex unchanged, so the next load-more
                            // asks for the same page again.
                            myAdapter.loadMoreFail();
                            showErrorDialog(listResult.getCode(), listResult.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The trace is printed even for a stale response, before the generation
                        // check.
                        throwable.printStackTrace();
                        if (generation != loadGeneration) {
                            return;
                        }
                        myAdapter.loadMoreFail();
                        if (pageIndex == 1) {
                            refresh.finishRefresh();
                        }
                    }
                })

        );
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
