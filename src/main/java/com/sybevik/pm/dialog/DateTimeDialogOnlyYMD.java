/*
 * Builds a bottom-anchored dialog of year, month and day wheels from a shared picker layout, with
 * the hour and minute group hidden. The constructor sets the ranges and today's values, then ties
 * year and month changes to updateDayRange so the day wheel's maximum matches the chosen month.
 * Confirm turns the three wheel values into a Date at local midnight and passes it to the
 * listener; cancel only dismisses. The same instance can be shown and hidden again through
 * hideOrShow, keeping the last wheel positions.
 */
package com.sybevik.pm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sybevik.pm.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 只选年、月、日的日期对话框（底部弹出），三列各自可以隐藏，例如只选年月。
 * 初始为今天，确定后把选中的日期交给 MyOnDateSetListener.onDateSet；隐藏的列保持今天的值。
 */
public class DateTimeDialogOnlyYMD {

    /**
     * 年份可选范围：今年前后各这么多年
     */
    private static final int YEAR_SPAN = 10;

    public interface MyOnDateSetListener {
        /**
         * @param date     选中的日期（时分秒为 0）
         * @param position 本对话框不区分位置，总是 0
         */
        void onDateSet(Date date, int position);
    }

    private final Dialog dialog;
    private final MyOnDateSetListener listener;
    /**
     * Hidden columns keep the values set in the constructor, so confirm still reads today's value
     * for them.
     */
    private final NumberPicker yearPicker, monthPicker, dayPicker;

    /**
     * @param isDayVisible   是否显示“日”
     * @param isMonthVisible 是否显示“月”
     * @param isYearVisible  是否显示“年”
     */
    public DateTimeDialogOnlyYMD(Context context, MyOnDateSetListener listener,
                                 boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.common_custom_date_picker, null);
        ((TextView) view.findViewById(R.id.common_picker_title)).setText("选择日期");
        yearPicker = view.findViewById(R.id.common_picker_year);
        monthPicker = view.findViewById(R.id.common_picker_month);
        dayPicker = view.findViewById(R.id.common_picker_day);
        // 时、分两列不用
        view.findViewById(R.id.common_picker_time_group).setVisibility(View.GONE);
        // The day column is hidden through its own group view, while month and year are hidden by
        // setColumnVisible.
        view.findViewById(R.id.common_picker_day_group).setVisibility(isDayVisible ? View.VISIBLE : View.GONE);
        setColumnVisible(monthPicker, isMonthVisible);
        setColumnVisible(yearPicker, isYearVisible);

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // For the current year Y the range is Y-10 to Y+10, 21 values. With wrapping off,
        // scrolling stops at both ends.
        yearPicker.setMinValue(year - YEAR_SPAN);
        yearPicker.setMaxValue(year + YEAR_SPAN);
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);
        // The formatter only pads what is displayed: 3 is shown as "03", but getValue still
        // returns 3.
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        };
        monthPicker.setFormatter(twoDigits);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        dayPicker.setFormatter(twoDigits);
        dayPicker.setMinValue(1);
        // The day's maximum is set from the year and month before the day value, so that today's
        // day fits the range.
        updateDayRange();
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));

        // 年或月变了，日的最大值跟着当月天数变
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: moving from January to February of a non-leap year lowers the maximum
                // from 31 to 28, and a selected 31 is pulled down to 28.
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window sits at the bottom of the screen and spans the full width.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        view.findViewById(R.id.common_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.common_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (DateTimeDialogOnlyYMD.this.listener != null) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    // The month is reduced by 1 because Calendar months start at 0, and clear()
                    // zeroes the time fields. Example: wheels Y, 03, 15 give set(Y, 2, 15), which
                    // is 15 March at 00:00:00.000.
                    c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                    DateTimeDialogOnlyYMD.this.listener.onDateSet(c.getTime(), 0);
                }
            }
        });
    }

    /**
     * 隐藏一列时连同它后面的单位文字（“年”“月”）一起隐藏
     */
    private static void setColumnVisible(NumberPicker picker, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        picker.setVisibility(visibility);
        ViewGroup parent = (ViewGroup) picker.getParent();
        // The unit label must be the next sibling of the picker in the same parent. getChildAt
        // returns null when the picker is the last child, and that case is skipped below.
        View unit = parent.getChildAt(parent.indexOfChild(picker) + 1);
        if (unit != null) {
            unit.setVisibility(visibility);
        }
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // getActualMaximum on the first day of the chosen month gives 28 to 31, and Calendar
        // accounts for leap years.
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Wrapping is switched off again after every range change, so the day wheel stops at 1 and
        // at the month's last day.
        dayPicker.setWrapSelectorWheel(false);
    }

    /**
     * 显示着就关闭，没显示就弹出
     */
    public void hideOrShow() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }
}
