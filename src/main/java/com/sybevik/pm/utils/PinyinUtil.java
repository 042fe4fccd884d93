/*
 * Converts Chinese text to lowercase pinyin without tones and derives an A–Z index letter from it.
 * It also holds unrelated helpers: millisecond-timestamp formatting, exact decimal subtraction and
 * multiplication of doubles, mobile-number matching, status bar height lookup and one-shot sound
 * playback. getFirstLetter builds on getPingYin, and the other methods stand alone with no shared
 * state.
 */
package com.sybevik.pm.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 拼音及一些常用的小工具（时间戳格式化、金额计算、手机号校验、状态栏高度、提示音）
 */
public class PinyinUtil {

    /**
     * 汉字转拼音（小写、不带声调），非汉字原样保留
     */
    public static String getPingYin(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        // Input is trimmed first, so whitespace-only text yields an empty string. Only characters
        // in the range U+4E00–U+9FA5 are looked up, and letters, digits and punctuation are copied
        // unchanged, so "A栋" becomes "Adong".
        for (char c : inputString.trim().toCharArray()) {
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (temp != null && temp.length > 0) {
                        // A character with several readings gets the first one the library
                        // returns.
                        output.append(temp[0]);
                    } else {
                        output.append(c);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }

    /**
     * 取首字母（大写），不是字母的返回 "#"
     */
    public static String getFirstLetter(String inputString) {
        String pinyin = getPingYin(inputString);
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // Only the first character decides: "张三" gives "zhangsan" and so "Z", while "3号楼" starts
        // with '3' and falls through to "#".
        String letter = pinyin.substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        }
        return "#";
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm
     */
    public static String stampToDate(long stamp) {
        return getDateToString(stamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳（毫秒）按 pattern 格式化
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        // A new formatter is made on each call, using the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 精确的减法 v1 - v2
     */
    public static double sub(double v1, double v2) {
        // Going through Double.toString uses the shortest decimal form, so 0.3 - 0.1 gives exactly
        // 0.2 instead of the 0.19999999999999998 that plain double arithmetic gives. NaN or
        // infinite input makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 精确的乘法 v1 * v2
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The conversion is the same as in sub, so 1.1 * 3 yields 3.3 rather than
        // 3.3000000000000003. The exact product is rounded back to the nearest double only at the
        // end.
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 手机号校验：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // The whole string must match: a 1, then a digit from 3 to 9, then nine more digits. So
        // "13800138000" passes, while "12345678901" or a number with surrounding spaces fails.
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own dimension by name; when it is not found the id is 0 and the
        // method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 播放 raw 下的提示音，播完释放
     */
    public static void playSound(Context context, int rawId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        // create returns null when the resource can't be prepared, and then nothing plays.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the player without the caller having to keep a
                // reference to it.
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
