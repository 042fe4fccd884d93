package com.sybevik.pm.jpush.model;

/**
 * 服务号消息内容的 JSON（文本消息内容 toJson 的结果）：正文 text 和附加字段 extras。
 * extras 里有 messageCategory、messageContent 时就是消息数据；没有时正文本身是 MessageData 的 JSON。
 */
public class SerViceMessage {

    private String text;
    private MessageData<String> extras;

    public String getText() {
        return text;
    }

    public MessageData<String> getExtras() {
        return extras;
    }
}
