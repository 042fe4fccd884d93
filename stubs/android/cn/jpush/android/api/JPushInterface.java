// Stand-in for the JPush push SDK (cn.jpush.android), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.io.Serializable;

/**
 * 推送的入口：初始化、设置和删除别名。操作结果和推送都以广播交给应用清单里注册的 JPushMessageReceiver。
 * <p>
 * 替身自己的方法（服务端的那一半，SDK 里没有）：notificationArrived 交进一条到达的通知，
 * notificationOpened 模拟用户点开一条通知。
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    /**
     * 设置别名：成功，结果（别名、序号 sequence）交给 onAliasOperatorResult
     */
    public static void setAlias(Context context, int sequence, String alias) {
        deliver(context, JPushMessageReceiver.KIND_ALIAS_RESULT, new JPushMessage(alias, 0, sequence));
    }

    /**
     * 删除别名：成功，结果（序号 sequence）交给 onAliasOperatorResult
     */
    public static void deleteAlias(Context context, int sequence) {
        deliver(context, JPushMessageReceiver.KIND_ALIAS_RESULT, new JPushMessage(null, 0, sequence));
    }

    /**
     * 替身：一条通知到达，交给 onNotifyMessageArrived
     */
    public static void notificationArrived(Context context, NotificationMessage message) {
        deliver(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, message);
    }

    /**
     * 替身：用户点开了一条通知，交给 onNotifyMessageOpened
     */
    public static void notificationOpened(Context context, NotificationMessage message) {
        deliver(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, message);
    }

    private static void deliver(Context context, String kind, Serializable message) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
