package boby.com.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具。图片等多个值在接口里用 "#" 连接成一个字符串。
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 按 "#" 拆开，去掉空段，例如 "a.jpg#b.jpg" 得到 [a.jpg, b.jpg]。
     * 字符串为空（null 或 ""）时返回 null。
     */
    public static List<String> splitStringSharp(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String s : str.split("#")) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * 把 "#" 连接的多段文字拆成多行显示，例如 "检查门窗#检查灯光" 得到 "检查门窗\n检查灯光"。
     * null 得到空串。
     */
    public static String splitString(String str) {
        List<String> list = splitStringSharp(str);
        if (list == null) {
            return "";
        }
        return TextUtils.join("\n", list);
    }
}
