/*
 * Converts between Date, Calendar, Timestamp, epoch milliseconds and strings. Each call creates a
 * fresh SimpleDateFormat in the device's default locale and time zone, and a null or empty pattern
 * falls back to yyyy-MM-dd HH:mm:ss. The parsing helpers return null on ParseException, str2Str
 * and str2Time build on str2Date, and the millisecond overloads all end in date2Str.
 */
package boby.com.common.utils;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：时间与字符串之间的转换。
 * 不给格式（或格式为空）时用默认格式 yyyy-MM-dd HH:mm:ss。
 */
public class DateUtil {

    /**
     * 默认格式
     */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * 精确到分钟
     */
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * 只到日
     */
    public static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    private static SimpleDateFormat format(String pattern) {
        // A new formatter per call means no SimpleDateFormat is shared across threads; the class
        // is not thread-safe.
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
    }

    /**
     * 日期转字符串，默认格式 yyyy-MM-dd HH:mm:ss
     */
    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_PATTERN);
    }

    /**
     * 日期转字符串
     *
     * @param pattern 格式，为空时用默认格式
     */
    public static String date2Str(Date date, String pattern) {
        // A null date is not checked here; only the Timestamp overload of ts2str maps null to an
        // empty string.
        return format(pattern).format(date);
    }

    /**
     * 日历转字符串
     */
    public static String date2Str(Calendar calendar, String pattern) {
        return date2Str(calendar.getTime(), pattern);
    }

    /**
     * 字符串转日期，解析失败返回 null
     */
    public static Date str2Date(String str, String pattern) {
        try {
            // parse reads from the start of str and can stop before trailing text. So 2020-01-05
            // 12:30:00abc still parses with the default pattern.
            return format(pattern).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串换一种格式，例如 "2020年01月05日" 由 yyyy年MM月dd日 换成 yyyy-MM-dd 得到 "2020-01-05"。
     * 解析失败返回 null。
     */
    public static String str2Str(String str, String fromPattern, String toPattern) {
        Date date = str2Date(str, fromPattern);
        if (date == null) {
            return null;
        }
        return date2Str(date, toPattern);
    }

    /**
     * 字符串转 Timestamp，解析失败返回 null
     */
    public static Timestamp str2Time(String str, String pattern) {
        Date date = str2Date(str, pattern);
        if (date == null) {
            return null;
        }
        // Keeps the same millisecond value. For example, 2020-01-05 00:00:00 in a UTC+8 default
        // zone gives 1578153600000 ms.
        return new Timestamp(date.getTime());
    }

    /**
     * 时间戳（毫秒）转字符串
     */
    public static String ts2str(long time, String pattern) {
        return date2Str(new Date(time), pattern);
    }

    /**
     * Timestamp 转字符串，null 得到空串
     */
    public static String ts2str(Timestamp time, String pattern) {
        if (time == null) {
            // Returns an empty string, not null, so the result can be shown directly.
            return "";
        }
        return date2Str(time, pattern);
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm
     */
    public static String getMillon(long time) {
        return getMillon(time, MINUTE_PATTERN);
    }

    /**
     * 毫秒按给定格式转字符串
     */
    public static String getMillon(long time, String pattern) {
        return date2Str(new Date(time), pattern);
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss（精确到秒）
     */
    public static String getSMillon(long time) {
        // Uses the full default pattern; for example, 1578153600000 in a UTC+8 zone gives
        // 2020-01-05 00:00:00.
        return getMillon(time, DEFAULT_PATTERN);
    }

    /**
     * 毫秒转 yyyy-MM-dd
     */
    public static String getDay(long time) {
        return getMillon(time, DAY_PATTERN);
    }
}
