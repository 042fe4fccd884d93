// Stand-in for the JPush push SDK (cn.jpush.android), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * 一条自定义消息（不显示为通知）：消息内容和附加字段（JSON 文本）。
 */
public class CustomMessage implements Serializable {

    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
