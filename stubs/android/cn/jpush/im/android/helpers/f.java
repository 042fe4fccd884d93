// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android.helpers;

/**
 * SDK 内部：请求失败后的复位（这个替身没有要复位的东西）。
 */
public class f {

    public static void c() {
    }
}
