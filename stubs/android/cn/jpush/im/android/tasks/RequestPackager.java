// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android.tasks;

/**
 * SDK 内部：把分包的请求拼起来。
 */
public class RequestPackager {

    private long requestId;
    private int totalCount;

    public void updateTotalCount(long requestId, int totalCount) {
        this.requestId = requestId;
        this.totalCount = totalCount;
    }

    public void clearCache() {
        requestId = 0;
        totalCount = 0;
    }
}
