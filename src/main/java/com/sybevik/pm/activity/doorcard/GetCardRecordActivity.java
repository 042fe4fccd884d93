/*
 * Shows a paged list of card-issue records that can be filtered by building, review status and
 * month. Each filter popup or the date picker only updates a field or label. A search, or the
 * initial autoRefresh, triggers onRefresh, which cancels any pending load, resets to page 1,
 * clears the list and calls getData. getData builds the month string from the label and requests
 * one page. Scrolling to the end asks for the next page until the record count is reached.
 * MyAdapter renders each record into a row.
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
import com.sybevik.pm.model.bean.GetCardRecord;
import com.sybevik.pm.model.bean.ScRoom;
import com.sybevik.pm.net.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetCardRecordActivity extends ToolbarActivity {




    @BindView(R.id.llay_Seatch)
    LinearLayout llay_Seatch;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycer)
    RecyclerView recycer;

    @BindView(R.id.tv_totalCardCount)
    TextView tv_totalCardCount;
    //----------------------------  筛选条件  -----------------------------------------


    @BindView(R.id.tv_BuildName)
    TextView tv_BuildName;//楼栋号
    @BindView(R.id.tv_PastName)
    TextView tv_PastName;//审核状态
    @BindView(R.id.tx_project)
    TextView tx_project;//月份

    private ChoeseBuildingPopupwindow choeseBuildingPopupwindow;//选择楼栋号弹窗
    /**
     * null means no status filter; otherwise it is the chosen id as a string.
     */
    private String status;
    private ChoeseBuildingPopupwindow ChoesePastPopupwindow;//选择搜报状态弹窗
    private CustomDatePicker customDatePicker;
    /**
     * Rebuilt from the month label at the start of every getData call, so it always follows what
     * is displayed.
     */
    private String auditTime;//月份
    /**
     * Stays null until a building is chosen and is passed to the request as it stands.
     */
    private Integer roomId;

    private MyAdapter myAdapter;

    /**
     * The list the adapter was built over; refresh clears it in place.
     */
    private List<GetCardRecord> remindCellList;

    /**
     * Next page to request, 1-based; it advances only after a successful page that did not reach
     * the total.
     */
    private int pageIndex = 1;
    /**
     * Kept so a refresh can cancel an in-flight page before restarting at page 1.
     */
    private Disposable loadDisposable;
    private  int pageSize =  30;

    public static void show(Context context){
        context.startActivity(new Intent(context,GetCardRecordActivity.class));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_get_card_record;
    }

    @Override
    protected void initData() {
        super.initData();

        remindCellList = new ArrayList<>();
        myAdapter = new MyAdapter(remindCellList);


        recycer.setAdapter(myAdapter);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        // Load-more calls getData with the current pageIndex, so it continues from where the last
        // successful page stopped.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//加载更多
                getData();
            }
        },recycer);


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The order matters: cancel the old request first, so a late reply cannot append
                // to the list after it has been cleared.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                pageIndex = 1;
                remindCellList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });


        //----------------------  筛选条件  -------------------------------

        choeseBuildingPopupwindow = new ChoeseBuildingPopupwindow(context);
        choeseBuildingPopupwindow.setCallBack(new ChoeseBuildingPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(ScRoom room) {
                if(room != null){
                    tv_BuildName.setText(room.getName());
                    roomId = room.getId();
                }
            }
        });

        ChoesePastPopupwindow = new ChoeseBuildingPopupwindow(context);
        // The second popup reuses the building popup class; its selection is treated as a review
        // status rather than a room.
        ChoesePastPopupwindow.setMenGang(2);
        ChoesePastPopupwindow.setCallBack(new ChoeseBuildingPopupwindow.CallBack() {
            @Override
            public void getChoeseProject(ScRoom room) {
                if(room != null){
                    tv_PastName.setText(room.getName());
                    Integer value = room.getId();
                    // An id of -1 removes the status filter; any other id is sent as text, so 2
                    // becomes "2".
                    if(value == -1){
                        status = null;
                    }else{
                        status = value + "";
                    }
                }
            }
        });

        // Starts the first load through the refresh listener, so page 1 and the clearing logic
        // always run the same way.
        refresh.autoRefresh();
    }

    @OnClick(R.id.tv_Search)
    void tv_Search(){//查询
        refresh.autoRefresh();
    }

    @OnClick(R.id.llay_Building)
    void llay_Building(){//选择楼栋号
        if(choeseBuildingPopupwindow != null){
            choeseBuildingPopupwindow.show(llay_Seatch);
        }
    }

    @OnClick(R.id.llay_DoorPast)
    void llay_DoorPast(){//选择审核状态
        if(ChoesePastPopupwindow != null){
            ChoesePastPopupwindow.show(llay_Seatch);
        }
    }

    @OnClick(R.id.llay_Date)
    void showStartDate() {// 弹窗选择月份
        // The picker is built once, on first open, so its range and the "current month" captured
        // here stay fixed for later opens.
        if (customDatePicker == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int date = calendar.get(Calendar.DAY_OF_MONTH);//当前日期

            Calendar maxDate = Calendar.getInstance();
            maxDate.set(year, month, date);

            Calendar minDate = Calendar.getInstance();
            // The earliest selectable time is January 1 ten years before the current year; the
            // latest is today.
            minDate.set(year - 10, 0, 1);
            String beginTime = DateUtil.date2Str(minDate, "yyyy-MM-dd HH:mm");
            final String endTime = DateUtil.date2Str(maxDate, "yyyy-MM-dd HH:mm");
            customDatePicker = new CustomDatePicker(GetCardRecordActivity.this, "选择查询时间", new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {//回调接口
                    L.e("time = " + time);
                    if (!TextUtils.isEmpty(time)) {

                        // The picker returns "yyyy-MM-dd HH:mm". Cutting at the last "-" keeps
                        // "yyyy-MM", the month being filtered on.
                        String selectedMonth = time.substring(0,time.lastIndexOf("-"));
                        int cuMon = month + 1;
                        // Calendar months start at 0, so index 2 becomes 3 and is padded to "03"
                        // to match the picker's format.
                        String thisMonth =  cuMon < 10 ? "0" + cuMon : "" + cuMon;
                        // A selection equal to the current month is shown as "本月" instead of the
                        // month string; getData converts it back.
                        if((year + "-" + thisMonth).equals(selectedMonth)){
                            tx_project.setText("本月");
                        }else{
                            tx_project.setText(selectedMonth);
                        }
                        // Choosing a month starts a new search at once; building or status changes
                        // wait for the search button.
                        refresh.autoRefresh();
                    }
                }
            }, beginTime, endTime);
            customDatePicker.showSpecificTime(false); // 不显示时和分
            customDatePicker.dismissDay();
        }
        customDatePicker.show(DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
    }



    @SuppressLint("CheckResult")
    public void getData() {

        String priject = tx_project.getText().toString().trim();

        // "本月" is turned into the current "yyyy-MM" at request time; any other label text is sent
        // as the month unchanged.
        if("本月".equals(priject)){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            auditTime = year + "-" + (month < 10 ? "0" + month : "" + month);
        }else{
            auditTime = priject;
        }


        loadDisposable = Api.getCardRecord(roomId,status,auditTime,pageIndex,pageSize)
           .subscribe(new Consumer<Result<List<GetCardRecord>>>() {
               @Override
               public void accept(Result<List<GetCardRecord>> result) throws Exception {

                   // Only a page-1 load was started by the refresh gesture, so only then is the
                   // refresh spinner stopped.
                   if (pageIndex == 1) {
                       refresh.finishRefresh();
                   }

                   if (result != null && result.getCode() == 0) {

                       // On page 1 the adapter is then pointed back at remindCellList and
                       // refreshed as new data.
                       myAdapter.addData(result.getData());
                       if (pageIndex == 1) {
                           myAdapter.setNewData(remindCellList);
                       }
                       myAdapter.loadMoreComplete();
                       // For example, with a page size of 30 and 45 records, page 2 gives 60 > 45
                       // and load-more ends. With 60 records, 60 is not greater than 60, so page 3
                       // is still requested.
                       if (pageIndex * pageSize > result.getRecordCount()) {//加载总条数之后禁用加载更多
                           myAdapter.loadMoreEnd();
                       } else {
                           pageIndex++;
                       }
                       // A null total is shown as 0 cards.
                       tv_totalCardCount.setText("总领卡 " + (result.getAllCount() == null ? 0 : result.getAllCount()) + " 张");
                   } else {
                       myAdapter.loadMoreFail();//加载更多失败
                       showErrorDialog(result.getCode(), result.getMessage());
                   }
               }
           }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                   ThrowableExtension.printStackTrace(throwable);
                   // Failure keeps pageIndex unchanged, so retrying load-more asks for the same
                   // page again.
                   myAdapter.loadMoreFail();
                   if (pageIndex == 1) {
                       refresh.finishRefresh();
                   }
               }
           });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * Renders one record per row: room name, card counts, reviewer and review day, using
     * item_getcard_record.
     */
    public class MyAdapter extends BaseQuickAdapter<GetCardRecord,BaseViewHolder> {

        public MyAdapter(@Nullable List<GetCardRecord> data) {
            super(R.layout.item_getcard_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetCardRecord item) {

            helper.setText(R.id.tv_doorPosition,item.getRoomName());

            helper.setText(R.id.tv_doorName,item.getActive() + item.getUnActive() + "张");
            helper.setText(R.id.tv_InDoorStates,item.getActive() + "张已激活");
            helper.setText(R.id.tv_CardNum,"审核人：" + item.getAuditManagerName());
            helper.setText(R.id.tv_InDoorTime,DateUtil.getDay(item.getAuditTime()));

        }
    }
}
