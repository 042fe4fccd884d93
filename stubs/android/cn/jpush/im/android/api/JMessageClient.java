// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 的入口：初始化、登录登出、事件接收者的注册、会话和消息。
 * <p>
 * 事件按类型送给注册的接收者：接收者的 public 方法 onEvent(某事件) 在送出事件的线程上调用，
 * onEventMainThread(某事件) 在主线程调用。
 * <p>
 * 替身自己的方法（服务端的那一半，SDK 里没有）：receiveSingleMessage / receiveGroupMessage 交进一条收到的消息，
 * clickNotification 模拟点了这条消息的通知，postEvent 送出任意一个事件。
 */
public class JMessageClient {

    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    /**
     * 初始化：appKey 取自清单里 application 的 meta-data JPUSH_APPKEY（没有时为空）
     */
    public static void init(Context context) {
        String appKey = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("JPUSH_APPKEY") != null) {
                appKey = info.metaData.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LocalStore.init(appKey);
    }

    /**
     * 登录：用户名和密码都不为空时成功（code 0），否则失败
     */
    public static void login(String userName, String password, BasicCallback callback) {
        // In this stub, any non-empty user name and password log in with code 0 and no credential
        // check. The JMessage SDK checks the login with its server.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.gotResult(-1, "invalid user name or password");
            return;
        }
        LocalStore.login(userName);
        callback.gotResult(0, "Success");
    }

    public static void logout() {
        LocalStore.logout();
    }

    /**
     * 登录的用户；未登录时为 null
     */
    public static UserInfo getMyInfo() {
        return LocalStore.getMyInfo();
    }

    /**
     * 注册事件接收者（同一个对象只注册一次）
     */
    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * 进入单聊会话：这个会话收到消息不计未读
     */
    public static void enterSingleConversation(String userName) {
        LocalStore.enterSingle(userName);
    }

    /**
     * 进入群聊会话：这个会话收到消息不计未读
     */
    public static void enterGroupConversation(long groupId) {
        LocalStore.enterGroup(groupId);
    }

    public static void exitConversation() {
        LocalStore.exit();
    }

    /**
     * 和 userName 的单聊会话；没有时为 null
     */
    public static Conversation getSingleConversation(String userName) {
        return LocalStore.single(userName, false);
    }

    /**
     * 群 groupId 的会话；没有时为 null
     */
    public static Conversation getGroupConversation(long groupId) {
        return LocalStore.group(groupId, false);
    }

    /**
     * 登录用户的全部会话，最近有消息的在前
     */
    public static List<Conversation> getConversationList() {
        return LocalStore.conversationList();
    }

    /**
     * 发送消息：消息已在它的会话里，标为已发送（未登录时为发送失败），发送完成的回调随后在主线程调用
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        // The options are ignored and nothing goes to a server in this stub. The SDK sends the
        // message and applies the options.
        LocalStore.send(message);
    }

    // ---------------------------------------------------------------- 替身自己的方法

    /**
     * 替身：收到 fromUserName 发来的单聊消息。存进和他的会话（没有就建），再把 MessageEvent 送给接收者。
     * 未登录时收不到，返回 null。
     */
    public static Message receiveSingleMessage(String fromUserName, MessageContent content) {
        Conversation conversation = LocalStore.single(fromUserName, true);
        if (conversation == null) {
            return null;
        }
        Message message = LocalStore.receive(conversation, fromUserName, content);
        postEvent(new MessageEvent(message));
        return message;
    }

    /**
     * 替身：收到群 groupId 里 fromUserName 发的消息。存进群会话（没有就建），再把 MessageEvent 送给接收者。
     * 未登录时收不到，返回 null。
     */
    public static Message receiveGroupMessage(long groupId, String fromUserName, MessageContent content) {
        Conversation conversation = LocalStore.group(groupId, true);
        if (conversation == null) {
            return null;
        }
        Message message = LocalStore.receive(conversation, fromUserName, content);
        postEvent(new MessageEvent(message));
        return message;
    }

    /**
     * 替身：用户点了 message 的通知栏通知，把 NotificationClickEvent 送给接收者
     */
    public static void clickNotification(Message message) {
        postEvent(new NotificationClickEvent(message));
    }

    /**
     * 替身：把事件送给每个注册的接收者里参数类型相符的 onEvent / onEventMainThread
     */
    public static void postEvent(final Object event) {
        for (final Object receiver : receivers) {
            for (final Method method : receiver.getClass().getMethods()) {
                if (method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if ("onEvent".equals(method.getName())) {
                    invoke(method, receiver, event);
                } else if ("onEventMainThread".equals(method.getName())) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        invoke(method, receiver, event);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                invoke(method, receiver, event);
                            }
                        });
                    }
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
