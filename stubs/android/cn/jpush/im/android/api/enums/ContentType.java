// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.enums;

/**
 * 消息内容的类型。
 */
public enum ContentType {
    text,
    image,
    voice,
    file,
    eventNotification
}
