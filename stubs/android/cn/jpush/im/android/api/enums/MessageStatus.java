// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.enums;

/**
 * 消息状态：刚创建（未发送）、发送成功、发送失败、已收到。
 */
public enum MessageStatus {
    created,
    send_success,
    send_fail,
    receive_success
}
