/*
 * Formats a message timestamp relative to the device clock, picking a shorter pattern the closer
 * its day is to today.
 */
package com.sybevik.pm.jpush.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 聊天用的时间显示
 */
public class TimeUtil {

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     *
     * @param timesamp 毫秒时间戳
     */
    public static String getChatTime(long timesamp) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timesamp);
        Date date = new Date(timesamp);

        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day through Calendar also crosses year ends, so on the first day of a year
        // the previous year's last day still counts as yesterday.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String pattern;
        if (sameDay(time, now)) {
            pattern = "HH:mm";
        } else if (sameDay(time, yesterday)) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Two times are on the same day when their year and day of year match, both taken in
     * Calendar.getInstance's default time zone.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
