// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android;

/**
 * SDK 内部：当前请求的 id。
 */
public class a_2 {

    private static long current;

    public static long c() {
        return current;
    }
}
