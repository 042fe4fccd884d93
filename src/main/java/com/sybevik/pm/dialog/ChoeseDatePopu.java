/*
 * Abstract side panel for choosing a date range, shown at the right edge over 80% of the screen
 * width, with the activity window dimmed until it closes. Tapping the start or end row opens a
 * DatePickerDialog limited to today at the latest, and for the end date to the chosen start at the
 * earliest. Picks are written into the row labels as year/month/day text with Chinese unit
 * characters. Commit needs a start date, turns both labels into yyyy-MM-dd, and uses today when no
 * end date was picked. It then passes the pair to the subclass through the abstract
 * getDate(String, String) and closes the panel.
 */
package com.sybevik.pm.dialog;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;

import java.util.Calendar;
import java.util.Date;

public abstract class ChoeseDatePopu {

    private BaseActivity context;
    private PopupWindow popupWindow;
    private View rootView;
    private TextView cancel;
    private TextView commit;

    private View la_startDate;

    private View la_endDate;

    private TextView start_date;

    private TextView end_date;

    private Calendar cal;

    /**
     * year, month and day are read once from the current Calendar at construction and are the
     * initial date of every picker opened later. month is zero-based, as Calendar gives it.
     */
    private int year;//当前第一步时间的年份
    private int month;//当前第一步时间的月份
    private int day;//当前第一步时间的日


    /**
     * Set just before a picker opens, and read by onDateSet and showDialog to choose which label
     * to write and which limits to apply.
     */
    private int type;//1开始时间 2 结束时间
    public ChoeseDatePopu(BaseActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initPopu();
    }

    private void initPopu() {
        View popView = LayoutInflater.from(context).inflate(R.layout.popu_choesetime,null);

        cancel = popView.findViewById(R.id.cancel);
        commit = popView.findViewById(R.id.commit);

        start_date = popView.findViewById(R.id.start_date);

        end_date = popView.findViewById(R.id.end_date);


        la_startDate = popView.findViewById(R.id.la_startDate);

        la_endDate = popView.findViewById(R.id.la_endDate);


        ClickListenner listenner = new ClickListenner();
        cancel.setOnClickListener(listenner);
        commit.setOnClickListener(listenner);

        la_startDate.setOnClickListener(listenner);

        la_endDate.setOnClickListener(listenner);


        // Width is 80% of the screen width, for example 864 px on a 1080 px wide screen, and
        // height fills the parent.
        popupWindow = new PopupWindow(popView, (int)(ScreenSizeUtils.getInstance(context).getScreenWidth()*0.80), LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.anim_menu_choeseDate);

        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(false);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Every way of closing the panel runs this, so the dimming set in show() is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backBackGround();
            }
        });

        // The no-argument overload only fills year/month/day. It differs from the abstract result
        // method of the same name.
        getDate();
    }

    /**
     * Picks the text colour of both buttons from the flag.
     */
    public void setCustomerType(boolean isCustomer){
        if (isCustomer) {
            commit.setTextColor(Color.parseColor("#ed913a"));
            cancel.setTextColor(Color.parseColor("#ed913a"));
        } else {
            commit.setTextColor(Color.parseColor("#46a9eb"));
            cancel.setTextColor(Color.parseColor("#46a9eb"));
        }
    }

    public void show() {
        // The window is dimmed before the panel appears. backBackGround() undoes it on dismiss.
        setBackGroundP();
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    private void setBackGroundP() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Lowers the window's alpha to 0.4, and FLAG_DIM_BEHIND is added with it.
        lp.alpha = 0.4f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        popupWindow.update();
    }

    private void backBackGround() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private class ClickListenner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                popupWindow.dismiss();
            } else if(v.getId()==R.id.commit){
                String startDate = start_date.getText().toString();
                String endDate = end_date.getText().toString();

                // A start date is required, so commit stops with a tip while the start label is
                // empty.
                if(TextUtils.isEmpty(startDate)){
                    context.showTipDialog("请选择开始日期");
                    return;
                }

                // The label's Chinese-format text is parsed and turned into yyyy-MM-dd before it
                // is handed out.
                startDate = DateUtil.str2Str(startDate,"yyyy年MM月dd日","yyyy-MM-dd");
                if(TextUtils.isEmpty(endDate)){
                    // With no end date chosen, today in yyyy-MM-dd is used, so the subclass always
                    // gets two dates.
                    endDate =   DateUtil.date2Str(new Date(System.currentTimeMillis()),"yyyy-MM-dd");
                }else{
                    endDate = DateUtil.str2Str(endDate,"yyyy年MM月dd日","yyyy-MM-dd");
                }


                // The subclass gets the range before the panel closes.
                getDate(startDate,endDate);
                popupWindow.dismiss();

            }
            else if(v.getId()==R.id.la_startDate){
                type=1;
                showDialog();
            }else if(v.getId()==R.id.la_endDate){
                type=2;
                // The end picker needs the start label, because showDialog parses it to set the
                // minimum date.
                String startDate = start_date.getText().toString();
                if(TextUtils.isEmpty(startDate)){
                    context.showTipDialog("请选择开始日期");
                    return;
                }
                showDialog();
            }
        }
    }


    void showDialog() {
        DatePickerDialog dig = new DatePickerDialog(context, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day);
        DatePicker picker = dig.getDatePicker();
        if(type==1) {
            // Start dates cannot be after the current moment.
            picker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
        }else if(type==2){
            picker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
            // End dates lie between the chosen start and now. The start comes from parsing the
            // label text back with the same pattern it was written in.
            picker.setMinDate(DateUtil.str2Date(start_date.getText().toString(),"yyyy年MM月dd日").getTime());
        }
        dig.show();
    }

    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            if(type==1){
                // DatePicker months are zero-based, hence month+1. A new start clears the end, so
                // a stale end earlier than the new start cannot remain.
                start_date.setText(year+"年"+(month+1)+"月"+day+"日");
                end_date.setText("");
            }else if(type==2){
                end_date.setText(year+"年"+(month+1)+"月"+day+"日");
            }
        }
    };

    private void getDate(){
        cal=Calendar.getInstance();
        year=cal.get(Calendar.YEAR);
        month=cal.get(Calendar.MONTH);
        day=cal.get(Calendar.DATE);
    }


    /**
     * Implemented by the subclass to receive the committed range as yyyy-MM-dd strings.
     */
    public abstract void getDate(String startTime,String endTime);
}
