// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身自己的部分（不是 SDK 的类）：IM 服务这一侧，全部在内存里。
 * 记着登录的用户、每个用户的会话、当前进入的会话；发送的消息存进会话并标为已发送，
 * 收到的消息（由 JMessageClient 的替身方法交进来）存进会话并计入未读。
 */
public final class LocalStore {

    private static String appKey = "";
    private static UserInfo myInfo;
    /**
     * 用户名 -> 这个用户的会话
     */
    private static final Map<String, List<Conversation>> conversations = new HashMap<>();
    /**
     * 当前进入的会话（进入的会话收到消息不计未读）："single:用户名" 或 "group:群id"
     */
    private static String enteredKey;
    private static int nextMessageId = 1;

    private LocalStore() {
    }

    public static synchronized void init(String key) {
        appKey = key == null ? "" : key;
    }

    public static synchronized void login(String userName) {
        myInfo = new UserInfo(userName, appKey);
    }

    public static synchronized void logout() {
        myInfo = null;
        enteredKey = null;
    }

    public static synchronized UserInfo getMyInfo() {
        return myInfo;
    }

    public static synchronized void enterSingle(String userName) {
        enteredKey = "single:" + userName;
    }

    public static synchronized void enterGroup(long groupId) {
        enteredKey = "group:" + groupId;
    }

    public static synchronized void exit() {
        enteredKey = null;
    }

    /**
     * 登录用户的会话，最近有消息的在前；未登录时为空
     */
    public static synchronized List<Conversation> conversationList() {
        List<Conversation> list = new ArrayList<>(mine());
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return list;
    }

    /**
     * 和 userName 的单聊会话；没有时 create 为 true 就建一个，未登录时为 null
     */
    public static synchronized Conversation single(String userName, boolean create) {
        if (myInfo == null) {
            return null;
        }
        for (Conversation c : mine()) {
            if (c.getType() == ConversationType.single
                    && ((UserInfo) c.getTargetInfo()).getUserName().equals(userName)) {
                return c;
            }
        }
        return create ? add(new Conversation(ConversationType.single, new UserInfo(userName, appKey))) : null;
    }

    /**
     * 群 groupId 的会话；没有时 create 为 true 就建一个，未登录时为 null
     */
    public static synchronized Conversation group(long groupId, boolean create) {
        if (myInfo == null) {
            return null;
        }
        for (Conversation c : mine()) {
            if (c.getType() == ConversationType.group
                    && ((GroupInfo) c.getTargetInfo()).getGroupID() == groupId) {
                return c;
            }
        }
        return create ? add(new Conversation(ConversationType.group, new GroupInfo(groupId))) : null;
    }

    static synchronized Message addSendMessage(Conversation conversation, MessageContent content) {
        Message message = new Message(nextMessageId++, conversation, myInfo, content,
                MessageDirect.send, MessageStatus.created);
        conversation.messages.add(message);
        return message;
    }

    /**
     * 发送：登录时标为已发送，否则标为发送失败；发送完成的回调随后在主线程调用
     */
    public static void send(final Message message) {
        // Only the login state decides the result here, and nothing is sent to a server, unlike
        // the SDK, which sends the message over the network and can fail for network or server
        // reasons.
        final int code;
        final String desc;
        synchronized (LocalStore.class) {
            if (myInfo != null) {
                message.status = MessageStatus.send_success;
                code = 0;
                desc = "Success";
            } else {
                message.status = MessageStatus.send_fail;
                code = -1;
                desc = "user not logged in";
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BasicCallback callback = message.onSendCompleteCallback;
                if (callback != null) {
                    callback.gotResult(code, desc);
                }
            }
        });
    }

    /**
     * 收到一条 fromUserName 发来的消息：存进会话（状态 receive_success），会话不是当前进入的就计入未读
     */
    public static synchronized Message receive(Conversation conversation, String fromUserName, MessageContent content) {
        UserInfo from = conversation.getType() == ConversationType.single
                ? (UserInfo) conversation.getTargetInfo() : new UserInfo(fromUserName, appKey);
        Message message = new Message(nextMessageId++, conversation, from, content,
                MessageDirect.receive, MessageStatus.receive_success);
        conversation.messages.add(message);
        if (!keyOf(conversation).equals(enteredKey)) {
            conversation.unReadMsgCnt++;
        }
        return message;
    }

    private static List<Conversation> mine() {
        if (myInfo == null) {
            return Collections.emptyList();
        }
        // Conversations live only in this static map, so they are lost when the process ends,
        // unlike the SDK, which keeps them in local storage across restarts.
        List<Conversation> list = conversations.get(myInfo.getUserName());
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(myInfo.getUserName(), list);
        }
        return list;
    }

    private static Conversation add(Conversation conversation) {
        mine().add(conversation);
        return conversation;
    }

    private static long lastTime(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    private static String keyOf(Conversation conversation) {
        if (conversation.getType() == ConversationType.single) {
            return "single:" + ((UserInfo) conversation.getTargetInfo()).getUserName();
        }
        return "group:" + ((GroupInfo) conversation.getTargetInfo()).getGroupID();
    }
}
