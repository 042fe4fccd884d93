// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.options;

/**
 * 发送消息时的选项。
 */
public class MessageSendingOptions {

    private boolean needReadReceipt;

    /**
     * 是否要对方的已读回执。
     */
    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }
}
