/*
 * Turns a scanned string into a code by trimming it and stripping the configured scan URL prefix,
 * then opens the patrol check-in screen for that code.
 */
package com.sybevik.pm.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sybevik.pm.AppConfig;
import com.sybevik.pm.activity.patrol.patrolCheck.PathrolCheckActivity;

/**
 * 扫码结果的处理
 */
public class ScanCodeUtil {

    /**
     * 扫码打卡界面的请求码
     */
    public static final int REQUEST_PATROL_CHECK = 10001;

    /**
     * 二维码内容去掉扫码地址前缀（AppConfig.BASE_SCANCODE_URL）后就是编码
     */
    public static String getCode(Context context, String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return scanResult;
        }
        String code = scanResult.trim();
        // The emptiness check keeps a null prefix out of startsWith. With prefix P, " P123 "
        // becomes "123", and a scan without the prefix is returned only trimmed.
        if (!TextUtils.isEmpty(AppConfig.BASE_SCANCODE_URL) && code.startsWith(AppConfig.BASE_SCANCODE_URL)) {
            code = code.substring(AppConfig.BASE_SCANCODE_URL.length());
        }
        return code;
    }

    /**
     * 首页扫一扫：按扫到的编码打开巡更打卡（由编码查找巡更点）
     */
    public static void toAc(Activity activity, String scanResult) {
        if (activity == null) {
            return;
        }
        String code = getCode(activity, scanResult);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Started with REQUEST_PATROL_CHECK so the calling activity can recognise the result; a
        // blank or whitespace-only scan never reaches here.
        PathrolCheckActivity.show(activity, REQUEST_PATROL_CHECK, code);
    }
}
