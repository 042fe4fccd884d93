// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.event;

/**
 * 已发消息的已读回执状态变了。
 */
public class MessageReceiptStatusChangeEvent {
}
