// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.exceptions.JMFileSizeExceedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话（单聊或群聊），消息按时间先后存在内存里。会话属于登录的用户，见 LocalStore。
 */
public class Conversation {

    private final ConversationType type;
    private final Object targetInfo;
    /**
     * 消息，旧的在前
     */
    final List<Message> messages = new ArrayList<>();
    int unReadMsgCnt;

    Conversation(ConversationType type, Object targetInfo) {
        this.type = type;
        this.targetInfo = targetInfo;
    }

    /**
     * 取得或建立和 userName 的单聊会话；未登录时为 null
     */
    public static Conversation createSingleConversation(String userName) {
        return LocalStore.single(userName, true);
    }

    /**
     * 取得或建立群 groupId 的群聊会话；未登录时为 null
     */
    public static Conversation createGroupConversation(long groupId) {
        return LocalStore.group(groupId, true);
    }

    public ConversationType getType() {
        return type;
    }

    /**
     * 会话对象：单聊为 UserInfo，群聊为 GroupInfo
     */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /**
     * 最新一条消息；没有消息时为 null
     */
    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void resetUnreadCount() {
        unReadMsgCnt = 0;
    }

    /**
     * 按 id 找这个会话里的消息；没有时为 null
     */
    public Message getMessage(int id) {
        for (Message message : messages) {
            if (message.getId() == id) {
                return message;
            }
        }
        return null;
    }

    /**
     * 从最新的往前数，跳过 offset 条后取至多 limit 条，新的在前
     */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && list.size() < limit; i--) {
            list.add(messages.get(i));
        }
        return list;
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendImageMessage(File imageFile) throws FileNotFoundException {
        return createSendMessage(new ImageContent(imageFile));
    }

    public Message createSendVoiceMessage(File voiceFile, int duration) throws FileNotFoundException {
        return createSendMessage(new VoiceContent(voiceFile, duration));
    }

    public Message createSendFileMessage(File file, String fileName)
            throws FileNotFoundException, JMFileSizeExceedException {
        // This stub never checks the file size, so JMFileSizeExceedException is never thrown here,
        // unlike the SDK, which rejects files over its size limit.
        return createSendMessage(new FileContent(file, fileName));
    }

    /**
     * 建一条待发送的消息（状态 created）并存进会话，发送见 JMessageClient.sendMessage
     */
    private Message createSendMessage(MessageContent content) {
        return LocalStore.addSendMessage(this, content);
    }
}
