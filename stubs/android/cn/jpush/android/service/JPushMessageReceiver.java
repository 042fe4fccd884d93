// Stand-in for the JPush push SDK (cn.jpush.android), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * 推送回调的接收者。应用在清单里注册它的子类（action cn.jpush.android.intent.RECEIVE_MESSAGE，
 * category 为应用包名），SDK 把各种推送事件广播给它，onReceive 按事件调用对应的回调。各回调默认什么也不做。
 * <p>
 * 这个替身广播的事件见 JPushInterface：别名设置结果、通知到达、通知被点开。
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * 替身：广播的 action
     */
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /**
     * 替身：广播里事件种类的键，值为下面的 KIND_*
     */
    public static final String EXTRA_KIND = "cn.jpush.android.standin.KIND";
    /**
     * 替身：广播里事件内容（NotificationMessage 或 JPushMessage）的键
     */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.standin.MESSAGE";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_ALIAS_RESULT = "alias_result";

    /**
     * Only three event kinds reach a callback here, and any other or missing kind is ignored. So
     * onMessage, onRegister, onConnected and the other callbacks are never called by this stub,
     * while the JPush SDK calls them for their own events.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (KIND_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (KIND_ALIAS_RESULT.equals(kind)) {
            onAliasOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    /**
     * 收到自定义消息
     */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /**
     * 用户点开了通知
     */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /**
     * 用户点了通知上的按钮
     */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    /**
     * 收到通知
     */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /**
     * 通知被清除
     */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /**
     * 注册成功，给出注册 id
     */
    public void onRegister(Context context, String registrationId) {
    }

    /**
     * 长连接状态变了
     */
    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * 命令的执行结果
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /**
     * 标签操作的结果
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * 查询标签绑定状态的结果
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * 别名操作的结果
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * 设置手机号的结果
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
