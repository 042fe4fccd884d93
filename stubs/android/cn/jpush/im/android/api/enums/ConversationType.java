// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.enums;

/**
 * 会话类型：单聊或群聊。
 */
public enum ConversationType {
    single,
    group
}
