/*
 * Receives JPush callbacks for the app, and acts on notification extras that arrive as a JSON
 * string. When a notification arrives, the extras become a RemindBean that is saved, followed by a
 * sound. When a notification is opened, the extras' type picks which screen to launch. Tag, alias,
 * tag-check and mobile-number results go to the TagAliasOperatorHelper singleton before the base
 * class sees them; the remaining callbacks only log.
 */
package com.sybevik.pm.jpush.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import boby.com.common.utils.L;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.dispatchReport.DispatchDetailsActivity;
import com.sybevik.pm.activity.message.AnnounceDetailsActivity;
import com.sybevik.pm.activity.patrol.PatrolActivity;
import com.sybevik.pm.jpush.utils.TagAliasOperatorHelper;
import com.sybevik.pm.model.bean.RemindBean;
import com.sybevik.pm.utils.PinyinUtil;

import org.json.JSONObject;

/**
 * The JPush SDK calls this receiver, and it holds no state between callbacks, so each callback
 * works only from the message it is given.
 */
public class MyReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * 自定义消息回调
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages are only logged; no screen is opened and nothing is saved.
        Log.e(TAG, "收到自定义消息回调[onMessage] " + customMessage);
    }

    /**
     * 点击通知回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "点击通知回调[onNotifyMessageOpened] " + message);

        // Any JSON error, such as a type, id or orderId that getInt cannot read as a number, lands
        // in the catch below, so the notification opens nothing.
        try {
            int type = 0;
            int id = 0;
            int orderId = 0;
            //正文
            String text = "";

            String extras = message.notificationExtras;
            L.e("extras=" + extras);
            // Keys that are absent keep their defaults of 0 or the empty string, so a missing type
            // falls to the default branch of the switch.
            if (!TextUtils.isEmpty(extras)) {
                JSONObject jsonObject = new JSONObject(extras);

                if (jsonObject.has("type")) {
                    type = jsonObject.getInt("type");
                }
                if (jsonObject.has("id")) {
                    id = jsonObject.getInt("id");
                }
                if (jsonObject.has("orderId")) {
                    orderId = jsonObject.getInt("orderId");
                }
                if (jsonObject.has("text")) {
                    text = jsonObject.getString("text");
                }
            } else {
                // With no extras at all nothing is launched, not even MainActivity.
                return;
            }

            // Example: extras {"type":2,"id":15} leave orderId at 0, so
            // DispatchDetailsActivity.show gets id 15 and the string "0"; {"type":1,"id":15} opens
            // nothing, because the patrol case also needs a non-zero orderId.
            switch (type) {
                default:
                    //其他应用内消息
                    Intent launch = new Intent(context, MainActivity.class);
                    // NEW_TASK is needed to start an activity from a receiver's non-activity
                    // context; CLEAR_TOP reuses a MainActivity already in the task by finishing
                    // the activities above it instead of stacking another copy.
                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launch);

                    break;
                case 1:
                    if (id != 0 && orderId != 0) {
                        //巡更
                        PatrolActivity.notityShow(context, id, orderId, text);
                    }
                    break;
                case 2:
                    if (id != 0) {
                        //派工
                        DispatchDetailsActivity.show(context, id, orderId + "");
                    }
                    break;
                // Announcements need only the id; orderId and text are ignored.
                case 3:
                    if (id != 0) {
                        //系统公告
                        AnnounceDetailsActivity.showTwo(context, id);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MyReceiver() {
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra string picks which of the three notification buttons was pressed; every
        // branch, including an unknown value, only logs.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (null == nActionExtra) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 接收通知回调
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "收到通知回调[onNotifyMessageArrived] " + message);

        try {

            // Same extras parsing as in onNotifyMessageOpened, with five more string keys that
            // exist only to fill the RemindBean.
            int type = 0;
            int id = 0;
            int orderId = 0;
            //正文
            String text = "";
            //内容
            String content = "";
            //工程
            String projectId = "";
            //用户
            String userId = "";
            //时间
            String time = "";
            //发起人
            String people = "";

            String extras = message.notificationExtras;
            L.e("extras=" + extras);
            // Declared outside the if so status can be read after it; the else returns, so
            // jsonObject is always assigned when used.
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(extras)) {
                jsonObject = new JSONObject(extras);

                if (jsonObject.has("type")) {
                    type = jsonObject.getInt("type");
                }
                if (jsonObject.has("id")) {
                    id = jsonObject.getInt("id");
                }
                if (jsonObject.has("orderId")) {
                    orderId = jsonObject.getInt("orderId");
                }
                if (jsonObject.has("text")) {
                    text = jsonObject.getString("text");
                }
                if (jsonObject.has("content")) {
                    content = jsonObject.getString("content");
                }
                if (jsonObject.has("projectId")) {
                    projectId = jsonObject.getString("projectId");
                }
                if (jsonObject.has("userId")) {
                    userId = jsonObject.getString("userId");
                }
                if (jsonObject.has("time")) {
                    time = jsonObject.getString("time");
                }
                if (jsonObject.has("people")) {
                    people = jsonObject.getString("people");
                }
            } else {
                return;
            }

            String status = "";
            if (jsonObject.has("status")) {
                status = jsonObject.getString("status");
            }

            // These run before the status check, so extras without a numeric projectId or userId
            // throw NumberFormatException into the catch and nothing is saved, whatever the
            // status.
            int projectId2 = Integer.parseInt(projectId);
            int userId2 = Integer.parseInt(userId);

            //只有 status 为 "1" 时才保存提示
            if (!status.equals("1")) {
                return;
            }

            // Example: {"type":1,"id":7,"orderId":3,"projectId":"12","userId":"5","status":"1"}
            // gives a RemindBean with teskId 7, orderId 3, projectId 12 and userId 5, and empty
            // strings for the missing text, content, time and people.
            RemindBean data = new RemindBean();
            data.setTeskId(id);
            data.setOrderId(orderId);
            data.setText(text);
            data.setType(type);
            data.setContent(content);
            data.setProjectId(projectId2);
            data.setUserId(userId2);
            data.setTime(time);
            data.setPeople(people);
            // The sound plays only after save returns without throwing; an exception here skips
            // it.
            data.save();

            //播放提示音
            PinyinUtil.playSound(context, R.raw.report_noti_sound);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知清除回调
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "清除通知回调[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 注册成功回调
     */
    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "注册成功回调[onRegister] " + s);
    }

    /**
     * 长连接状态回调
     */
    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "长连接状态回调[onConnected] " + b);
    }

    /**
     * Only logs the command result; nothing else reacts to it.
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "注册失败回调[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "onTagOperatorResult查询得到的别名: " + jPushMessage.getAlias());
        Log.e(TAG, "onTagOperatorResult查询得到的标签: " + jPushMessage.getTags());
        Log.e(TAG, "onTagOperatorResult错误码0为成功: " + jPushMessage.getErrorCode());
        Log.e(TAG, "onTagOperatorResult传入的标示: " + jPushMessage.getSequence());


        // The helper is told first, then the base implementation runs; the three result callbacks
        // below follow the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);

        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "onCheckTagOperatorResult错误码0为成功: " + jPushMessage.getErrorCode());
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);

        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onAliasOperatorResult] 别名设置回调信息" + jPushMessage.toString());
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {

        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);


        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
