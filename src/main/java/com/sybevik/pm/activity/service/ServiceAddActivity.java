/*
 * Collects the details of a new service order and submits it as an "Insert" operation, returning
 * RESULT_OK to the caller on success. Picking a customer through SelectManberActivity fills in the
 * name, contact and phone, stores `memberId`, and then loads the service types. The service-type
 * dialog can only open once those types have arrived. The start-time picker sets `startTime` and
 * clears the end time; the end-time picker requires that start time and allows only the three days
 * after it. `commit()` checks the visible fields in a fixed order and sends them with `itemId` and
 * `memberId`.
 */
package com.sybevik.pm.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.DateUtil;
import boby.com.common.utils.L;
import boby.com.common.weight.CustomDatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.dialog.ServiceTypeDialog;
import com.sybevik.pm.model.bean.SelectManber;
import com.sybevik.pm.model.bean.Servicetype;
import com.sybevik.pm.net.Api;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceAddActivity extends ToolbarActivity {
    @BindView(R.id.ed_customer)
    TextView ed_customer;
    @BindView(R.id.tx_service_type)
    TextView tx_service_type;

    @BindView(R.id.la_downgoods_company)
    View la_downgoods_company;
    @BindView(R.id.la_downgoods_location)
    View la_downgoods_location;
    @BindView(R.id.tx_downgoods_company)
    EditText tx_downgoods_company;
    @BindView(R.id.ed_downgoods_location)
    EditText ed_downgoods_location;
    @BindView(R.id.ed_applicant)
    EditText ed_applicant;
    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.ed_note)
    EditText ed_note;
    @BindView(R.id.ed_end_time)
    TextView ed_end_time;
    @BindView(R.id.ed_begian_time)
    TextView ed_begian_time;


    @BindView(R.id.commit)
    TextView commit;


    /**
     * Set only by the service-type dialog's callback and passed to the server as the item id.
     */
    private String itemId;

    /**
     * Filled from the selected customer's member id as a string and sent as the client id.
     */
    private String  memberId;
    private CustomDatePicker customDatePicker;

    private ServiceTypeDialog serviceTypeDialog;
    private List<Servicetype> servicetypeList;


    public static void show(Context context) {
        context.startActivity(new Intent(context, ServiceAddActivity.class));
    }


    public static void show(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, ServiceAddActivity.class), requestCode);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        servicetypeList = new ArrayList<>();
        serviceTypeDialog = new ServiceTypeDialog(this, new ServiceTypeDialog.OnClickListener() {
            @Override
            public void onClick(Servicetype t1) {
                // Only the title "卸货平台" reveals the two extra company and location rows; any other
                // type hides them again.
                itemId = t1.getId();
                tx_service_type.setText(t1.getTitle());
                if("卸货平台".equals( t1.getTitle())){
                    la_downgoods_company.setVisibility(View.VISIBLE);
                    la_downgoods_location.setVisibility(View.VISIBLE);

                }else{
                    la_downgoods_company.setVisibility(View.GONE);
                    la_downgoods_location.setVisibility(View.GONE);
                }

            }
        });
    }


    @OnClick(R.id.ed_begian_time)
    void choeseStartTime() {
        // The picker is created once and reused, so its range is fixed when first built: today at
        // 00:00 to the same day next year. Month and day are zero-padded; for example, Calendar
        // month 2 becomes 3, then "03", and day 5 becomes "05".
        if (customDatePicker == null) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int int1 = calendar.get(Calendar.MONTH) + 1;
            String currentMonth;
            if (int1 < 10) {
                currentMonth = "0" + int1;
            } else {
                currentMonth = int1 + "";
            }
            int int2 = calendar.get(Calendar.DAY_OF_MONTH);
            String currentDat;
            if (int2 < 10) {
                currentDat = "0" + int2;
            } else {
                currentDat = int2 + "";
            }

            customDatePicker = new CustomDatePicker(this, "选择开始时间", new CustomDatePicker.ResultHandler() {

                @Override
                public void handle(String time) { // 回调接口，获得选中的时间

                    startTime = time;
                    ed_begian_time.setText(startTime);
                    // The end time is cleared because its allowed range depends on the start time
                    // just changed.
                    ed_end_time.setText("");
                }
            }, currentYear + "-" + currentMonth + "-" + currentDat + " 00:00", (currentYear + 1) + "-" + currentMonth + "-" + currentDat + " 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行

        }
        customDatePicker.show(DateUtil.date2Str(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
    }

    @OnClick(R.id.ed_customer)
    void ed_customer() {
        // Request code 10011 is matched in onActivityResult to read the chosen customer.
        SelectManberActivity.show(ServiceAddActivity.this, 10011);
    }


    @OnClick(R.id.tx_service_type)
    void tx_service_type() {

        // The list stays empty until a customer has been chosen and getServicetype has succeeded,
        // so before that a toast is shown instead.
        if (servicetypeList == null || servicetypeList.size() == 0) {
            MyApplication.showToast("暂无数据");
        } else {
            serviceTypeDialog.show(servicetypeList);
        }

    }


    /**
     * Written only by the start-time picker; choeseEndTime depends on it being set.
     */
    private String startTime;
    @OnClick(R.id.ed_end_time)
    void choeseEndTime() {
        if (TextUtils.isEmpty(startTime)) {
            showTipDialog("请先选择开始时间");
            return;
        }
        // Example: 86,400,000 ms per day times 3 is 259,200,000 ms. That still fits in an int
        // before being added to the long start time.
        long time = DateUtil.str2Date(startTime, "yyyy-MM-dd HH:mm").getTime();

        // latest selectable end time: three days after the start time
        String yesterDay = DateUtil.date2Str(new Date(time + (1000 * 60 * 60 * 24) * 3), "yyyy-MM-dd HH:mm");
        L.e(yesterDay);
        // A new picker is built on each click, so its range always follows the current start time.
        CustomDatePicker customDatePicker = new CustomDatePicker(this, "选择结束时间", new CustomDatePicker.ResultHandler() {

            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                ed_end_time.setText(time);


            }
        }, startTime, yesterDay); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行

        customDatePicker.show(startTime);
    }


    @OnClick(R.id.commit)
    void commit() {
        // The checks run in order and stop at the first empty field, showing only that field's
        // message.
        String customer = ed_customer.getText().toString();
        if (TextUtils.isEmpty(customer)) {
            MyApplication.showToast("请选择客户名称");
            return;
        }
        String tx_service =tx_service_type.getText().toString();
        if (TextUtils.isEmpty(tx_service)) {
            MyApplication.showToast("请选择申请事项");
            return;
        }

        // This local copy shadows the field and uses the label's text, which the start picker set.
        String startTime = ed_begian_time.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            MyApplication.showToast("请选择开始时间");
            return;
        }

        String endTime = ed_end_time.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            MyApplication.showToast("请选择结束时间");
            return;
        }
        String applicant = ed_applicant.getText().toString();
        if (TextUtils.isEmpty(applicant)) {
            MyApplication.showToast("请输入联系人");
            return;
        }
        String phone = ed_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyApplication.showToast("请输入联系电话");
            return;
        }
        String note = ed_note.getText().toString();
        if (TextUtils.isEmpty(note)) {
            MyApplication.showToast("请填写备注");
            return;
        }

        // The argument order matches the parameters: phone goes to mobile and applicant goes to
        // linkName.
        setOperateScServiceOrders( itemId, tx_service, memberId,customer, startTime,endTime, phone, applicant, note);


    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_add;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored, so data is read only when RESULT_OK was
        // returned.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 10011) {
            // Reads the Parcelable that SelectManberActivity stored under "customer".
            SelectManber customer = data.getParcelableExtra("customer");
            ed_customer.setText(customer.getMemberName());
            ed_applicant.setText(customer.getContact());
            ed_phone.setText(customer.getMemberMobile());
            memberId=customer.getMemberId()+"";
            // Service types are fetched only after a customer is chosen, which is what enables the
            // service-type dialog.
            getServicetype();
            // 获取相应的服务类型

        }
    }


    void getServicetype() {
        // On success the list is replaced rather than appended, so repeat calls do not duplicate
        // entries.
        addDisposable(Api.getServicetype("")
                .subscribe(result -> {
                    if (result.isSuccssed()) {
                        servicetypeList.clear();
                        servicetypeList.addAll(result.getData());

                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> {
                    e.printStackTrace();
                    showErrorDialog(1, "获取数据失败");
                }));
    }
    void setOperateScServiceOrders(String itemId,String serviceName,String clientId,String clientName,String begadate,String enddate,String mobile,String linkName,String message){
        // The order is sent with a null record id and "Insert"; every trailing optional argument
        // is null.
        addDisposable(Api.setOperateScServiceOrders(null, "Insert", itemId, serviceName,
                clientId, clientName, begadate, enddate, mobile, linkName, message, null, null, null, null, null, null,null)
                .subscribe(result -> {
                    if (result.isSuccssed()) {
                        MyApplication.showToast("添加成功");
                        // The result tells ServiceActivity to reload its current tab.
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        showErrorDialog(result.getCode(), result.getMessage());
                    }
                }, e -> {
                    e.printStackTrace();
                    showErrorDialog(1, "提交失败");
                }));
    }
}
