package com.sybevik.pm.jpush.model;

/**
 * 聊天消息的业务数据：消息类别（如 "message.service.task"、"message.service.news"、"message.msg"）和内容。
 * 以 JSON 放在文本消息里或服务号消息的 extras 里，字段名即 JSON 的键。
 *
 * @param <T> 内容的类型，一般是 String（服务号消息的内容又是一段 JSON）
 */
public class MessageData<T> {

    private String messageCategory;
    private T messageContent;

    public String getMessageCategory() {
        return messageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public T getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(T messageContent) {
        this.messageContent = messageContent;
    }
}
