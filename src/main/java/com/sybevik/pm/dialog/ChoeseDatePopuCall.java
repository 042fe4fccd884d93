/*
 * Abstract full-width side panel that collects an optional date range and a car number, then
 * passes all three to the subclass through getDate(String, String, String). Date rows work through
 * DatePickerDialog: the start date is capped at today, and the end date also cannot be earlier
 * than the start. The end picker opens only once a start is set. The car number field is typed
 * with an in-layout KeyboardView run by KeyboardUtil, which is created the first time the field is
 * touched. The activity window is dimmed while the panel is shown and restored on dismiss.
 */
package com.sybevik.pm.dialog;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import boby.com.common.utils.DateUtil;
import boby.com.common.utils.ScreenSizeUtils;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.utils.KeyboardUtil;

import java.util.Calendar;
import java.util.Date;

public abstract class ChoeseDatePopuCall {

    private BaseActivity context;
    private PopupWindow popupWindow;
    private View rootView;
    private TextView cancel;
    private TextView commit;

    private View la_startDate;
    private View la_endDate;
    private TextView start_date;
    private TextView end_date;

    private EditText carNumber;

    private Calendar cal;
    private KeyboardView keyboardView;
    private KeyboardUtil keyboardUtil;
    /**
     * These fields are read from the current Calendar at construction and used as the initial date
     * of every picker. month is zero-based.
     */
    private int year;//当前第一步时间的年份
    private int month;//当前第一步时间的月份
    private int day;//当前第一步时间的日


    /**
     * Set by the row that was tapped. It decides which label onDateSet fills and which date limits
     * showDialog applies.
     */
    private int type;//1开始时间 2 结束时间

    public ChoeseDatePopuCall(BaseActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initPopu();
    }

    private void initPopu() {
        View popView = LayoutInflater.from(context).inflate(R.layout.popu_choese_call, null);

        cancel = popView.findViewById(R.id.cancel);
        commit = popView.findViewById(R.id.commit);

        start_date = popView.findViewById(R.id.start_date);

        end_date = popView.findViewById(R.id.end_date);


        la_startDate = popView.findViewById(R.id.la_startDate);

        la_endDate = popView.findViewById(R.id.la_endDate);

        carNumber = popView.findViewById(R.id.call_carNumber);
        keyboardView = popView.findViewById(R.id.keyboard_view);
        // Stretches the keyboard view to the full screen width through its RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardView.getLayoutParams();
        layoutParams.width = ScreenSizeUtils.getInstance(context).getScreenWidth();
        keyboardView.setLayoutParams(layoutParams);
        carNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // KeyboardUtil is made on the first touch only, hiding the system input method for
                // this field. Later touches just show the keyboard again.
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(context, carNumber, keyboardView);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.showKeyboard();
                }
                // Returning false lets the EditText handle the touch itself as well, for focus and
                // cursor placement.
                return false;
            }
        });

        ClickListenner listenner = new ClickListenner();
        cancel.setOnClickListener(listenner);
        commit.setOnClickListener(listenner);

        la_startDate.setOnClickListener(listenner);

        la_endDate.setOnClickListener(listenner);


        // This panel is as wide as the whole screen.
        popupWindow = new PopupWindow(popView, ScreenSizeUtils.getInstance(context).getScreenWidth(), LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.anim_menu_choeseDate);

        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(false);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Any dismissal restores the window alpha and clears the dim flag.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backBackGround();
            }
        });

        // Fills year/month/day. This no-argument method is separate from the abstract
        // three-argument result method.
        getDate();
    }

    /**
     * Sets both button text colours from the flag.
     */
    public void setCustomerType(boolean isCustomer) {
        if (isCustomer) {
            commit.setTextColor(Color.parseColor("#ed913a"));
            cancel.setTextColor(Color.parseColor("#ed913a"));
        } else {
            commit.setTextColor(Color.parseColor("#46a9eb"));
            cancel.setTextColor(Color.parseColor("#46a9eb"));
        }
    }

    public void show() {
        // Dims the window before showing the panel at the right edge of rootView.
        setBackGroundP();
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    private void setBackGroundP() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha 0.4 with FLAG_DIM_BEHIND; backBackGround() puts it back to 1.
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
            } else if (v.getId() == R.id.commit) {
                String startDate = start_date.getText().toString();
                String endDate = end_date.getText().toString();

                // The car number is passed exactly as typed, with no check.
                String carNumber2 = carNumber.getText().toString();
                // Each date is converted to yyyy-MM-dd only when picked. An unpicked date stays an
                // empty string, so the subclass must accept empty start or end values.
                if (!TextUtils.isEmpty(startDate)) {
                    startDate = DateUtil.str2Str(startDate, "yyyy年MM月dd日", "yyyy-MM-dd");
                }
                if (!TextUtils.isEmpty(endDate)) {
                    endDate = DateUtil.str2Str(endDate, "yyyy年MM月dd日", "yyyy-MM-dd");
                }

                // The subclass gets the values before the panel closes.
                getDate(startDate, endDate, carNumber2);
                popupWindow.dismiss();

            } else if (v.getId() == R.id.la_startDate) {
                type = 1;
                showDialog();
            } else if (v.getId() == R.id.la_endDate) {
                // The end picker needs the start label, because its minimum date is parsed from
                // it.
                type = 2;
                String startDate = start_date.getText().toString();
                if (TextUtils.isEmpty(startDate)) {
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
        // Start is capped at the current moment. End is also kept no earlier than the start,
        // parsed back from the label text.
        if (type == 1) {
            picker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
        } else if (type == 2) {
            picker.setMaxDate(new Date(System.currentTimeMillis()).getTime());
            picker.setMinDate(DateUtil.str2Date(start_date.getText().toString(), "yyyy年MM月dd日").getTime());
        }
        dig.show();
    }

    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            if (type == 1) {
                // Adds 1 because DatePicker months are zero-based. Picking a new start clears the
                // end so the range cannot run backwards.
                start_date.setText(year + "年" + (month + 1) + "月" + day + "日");
                end_date.setText("");
            } else if (type == 2) {
                end_date.setText(year + "年" + (month + 1) + "月" + day + "日");
            }
        }
    };

    /**
     * Reads the current year, zero-based month and day of month from the default Calendar.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);
    }


    /**
     * Implemented by the subclass to receive yyyy-MM-dd dates, or empty strings when no date was
     * picked, along with the entered car number.
     */
    public abstract void getDate(String startTime, String endTime, String carNumber);
}
