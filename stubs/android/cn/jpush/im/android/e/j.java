// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android.e;

import android.util.Log;

/**
 * SDK 内部：日志。
 */
public class j {

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }
}
