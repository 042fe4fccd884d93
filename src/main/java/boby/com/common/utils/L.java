/*
 * Writes info, debug and error logs under one fixed tag. String.valueOf turns a null message into
 * the text null before it reaches Log.
 */
package boby.com.common.utils;

import android.util.Log;

/**
 * 日志工具，统一的 TAG。
 */
public class L {

    private static final String TAG = "boby";

    private L() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
