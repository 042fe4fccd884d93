// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.enums;

/**
 * 消息方向：自己发出的或收到的。
 */
public enum MessageDirect {
    send,
    receive
}
