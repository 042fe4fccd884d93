/*
 * Builds a bottom-anchored dialog of five NumberPicker wheels and keeps one Calendar,
 * selectedCalendar, as the single source of truth. show parses the initial time. Every wheel
 * change rebuilds the Calendar in readPickers, and clampAndUpdate pulls it back inside the start
 * and end bounds, then rewrites each wheel's range and value from it. Confirm formats that
 * Calendar back with PATTERN for the handler. Construct first, optionally hide columns, then call
 * show.
 */
package boby.com.common.weight;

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

import boby.com.common.utils.DateUtil;

import com.sybevik.pm.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框：年、月、日、时、分滚轮，只能选 startDate 到 endDate 之间的时间。
 * 时间一律用 yyyy-MM-dd HH:mm 格式，选好后以同样格式回调 ResultHandler.handle。
 * 隐藏的列（showSpecificTime(false)、dismissDay()）保持 show 时给的值，回调里仍是完整格式。
 */
public class CustomDatePicker {

    /**
     * DateUtil is given this pattern both to parse the bounds and the initial time and to format
     * the confirmed result.
     */
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 选好时间后的回调
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private final Dialog dialog;
    private final ResultHandler handler;
    /**
     * startCalendar and endCalendar are set once, in the constructor. selectedCalendar is
     * rewritten by show and by every wheel change, and it is what confirm reports.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Calendar selectedCalendar = Calendar.getInstance();
    private final NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private final View dayGroup, timeGroup;

    /**
     * @param title     标题
     * @param handler   选好后的回调
     * @param startDate 最早可选时间，yyyy-MM-dd HH:mm
     * @param endDate   最晚可选时间，yyyy-MM-dd HH:mm
     */
    public CustomDatePicker(Context context, String title, ResultHandler handler, String startDate, String endDate) {
        this.handler = handler;
        // startDate and endDate must parse with PATTERN. Unlike show, there is no fallback here
        // for a time that cannot be parsed.
        startCalendar.setTime(DateUtil.str2Date(startDate, PATTERN));
        endCalendar.setTime(DateUtil.str2Date(endDate, PATTERN));

        View view = LayoutInflater.from(context).inflate(R.layout.common_custom_date_picker, null);
        ((TextView) view.findViewById(R.id.common_picker_title)).setText(title);
        yearPicker = view.findViewById(R.id.common_picker_year);
        monthPicker = view.findViewById(R.id.common_picker_month);
        dayPicker = view.findViewById(R.id.common_picker_day);
        hourPicker = view.findViewById(R.id.common_picker_hour);
        minutePicker = view.findViewById(R.id.common_picker_minute);
        dayGroup = view.findViewById(R.id.common_picker_day_group);
        timeGroup = view.findViewById(R.id.common_picker_time_group);

        // Months, days, hours and minutes are padded to two digits, so 5 shows as 05. The year
        // column keeps its plain number.
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        };
        // A change on any wheel goes through readPickers, which re-clamps the time and resets
        // every column. This keeps dependent columns consistent, for example the day range after
        // the month changes.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
            }
        };
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            picker.setOnValueChangedListener(changeListener);
            if (picker != yearPicker) {
                picker.setFormatter(twoDigits);
            }
        }

        // The window attributes are edited after the content is set, to pin the dialog to the
        // bottom edge and stretch it to full width.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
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
                // Confirm dismisses first and then reports selectedCalendar. Because
                // clampAndUpdate runs after every change to it, the reported time lies within the
                // bounds with seconds and milliseconds set to zero.
                dialog.dismiss();
                if (CustomDatePicker.this.handler != null) {
                    CustomDatePicker.this.handler.handle(DateUtil.date2Str(selectedCalendar.getTime(), PATTERN));
                }
            }
        });
    }

    /**
     * 是否显示时、分两列，默认显示
     */
    public void showSpecificTime(boolean show) {
        timeGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏“日”一列，只选年月
     */
    public void dismissDay() {
        dayGroup.setVisibility(View.GONE);
    }

    /**
     * 以 time（yyyy-MM-dd HH:mm）为当前选中值弹出，超出可选范围时取最近的边界
     */
    public void show(String time) {
        Date date = DateUtil.str2Date(time, PATTERN);
        // A time that cannot be parsed falls back to the start bound.
        selectedCalendar.setTime(date != null ? date : startCalendar.getTime());
        clampAndUpdate();
        dialog.show();
    }

    /**
     * 由滚轮当前值组成选中时间；日超过当月天数时取当月最后一天（如 3 月 31 日改成 2 月得 2 月 28/29 日）
     */
    private void readPickers() {
        // A cleared Calendar is filled with day 1 first, so getActualMaximum gives the length of
        // the chosen month and not of a month shifted by an overflowing day. The month wheel is
        // 1-based, hence the minus 1. Example: year 2023, month wheel 2 and day wheel 31 give a
        // maximum of 28, so the day becomes 28.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1,
                hourPicker.getValue(), minutePicker.getValue());
        int day = Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, day);
        selectedCalendar.setTime(c.getTime());
        // NumberPicker.setValue does not fire the change listener, so the setRange calls made from
        // here do not loop back into readPickers.
        clampAndUpdate();
    }

    /**
     * 把选中时间限制在范围内，再按它重设各列的取值范围和当前值
     */
    private void clampAndUpdate() {
        // Seconds and milliseconds are zeroed so that before and after compare against the
        // minute-precision bounds at whole minutes.
        selectedCalendar.set(Calendar.SECOND, 0);
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTime(startCalendar.getTime());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTime(endCalendar.getTime());
        }
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);

        // Each flag means the selection matches a bound in that field and in every coarser field.
        // Only then is the next finer column limited by that bound. Example: with start 2020-03-15
        // 08:30 and selection 2020-03-15 09:10, startDay is true and startHour is false, so hours
        // run from 8 and minutes from 0.
        boolean startYear = year == startCalendar.get(Calendar.YEAR);
        boolean endYear = year == endCalendar.get(Calendar.YEAR);
        boolean startMonth = startYear && month == startCalendar.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == endCalendar.get(Calendar.MONTH) + 1;
        boolean startDay = startMonth && day == startCalendar.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == endCalendar.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && hour == startCalendar.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == endCalendar.get(Calendar.HOUR_OF_DAY);

        setRange(yearPicker, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), year);
        setRange(monthPicker, startYear ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                endYear ? endCalendar.get(Calendar.MONTH) + 1 : 12, month);
        // When the month is not the end month, the day maximum is the selected month's own length,
        // for example 29 for February 2024.
        setRange(dayPicker, startMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(hourPicker, startDay ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(minutePicker, startHour ? startCalendar.get(Calendar.MINUTE) : 0,
                endHour ? endCalendar.get(Calendar.MINUTE) : 59, selectedCalendar.get(Calendar.MINUTE));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        // 先放开范围再收紧，避免中间出现 min > max
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        // setMinValue and setMaxValue recompute wrapping from the range length and may switch it
        // back on. It is therefore turned off last, which stops a column from jumping from its
        // maximum straight to its minimum.
        picker.setWrapSelectorWheel(false);
    }
}
