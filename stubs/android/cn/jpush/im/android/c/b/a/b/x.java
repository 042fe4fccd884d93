// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android.c.b.a.b;

/**
 * SDK 内部：一个收到的应答包。
 */
public class x {

    private long requestId;
    private Object body;

    /**
     * 应答对应的请求 id
     */
    public long c() {
        return requestId;
    }

    /**
     * 应答的内容
     */
    public Object e() {
        return body;
    }
}
