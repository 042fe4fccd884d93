/*
 * Handles clicks on JMessage IM notifications once an instance has registered itself with
 * JMessageClient. Single chats whose user name marks them as a group or a service account have
 * their message content parsed into MessageData and then ServiceUtil, and a receipt is built from
 * its ID on a background thread. Other single chats and all group chats open MessageActivity for
 * that conversation after clearing its unread count. The Context given to the constructor is used
 * for every activity start.
 */
package com.sybevik.pm.jpush.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import boby.com.common.utils.JsonUtil;
import boby.com.common.utils.L;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.sybevik.pm.Account;
import com.sybevik.pm.jpush.MessageActivity;
import com.sybevik.pm.jpush.model.MessageData;
import com.sybevik.pm.jpush.model.SerViceMessage;
import com.sybevik.pm.jpush.model.ServiceUtil;
import com.sybevik.pm.model.bean.ZJRequest;
import com.sybevik.pm.model.bean.ZJResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 通知的点击事件处理类
 */
public class NotificationClickEventReceiver {

    /**
     * Used to start activities from onEvent; since it need not be an Activity, each start adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        this.mContext = context;
        // Registration is what routes NotificationClickEvent to onEvent, so clicks are handled
        // only after an instance has been built.
        JMessageClient.registerEventReceiver(this);
    }

    /**
     * 通知点击事件
     *
     * @param event
     */
    public void onEvent(NotificationClickEvent event) {
        // A null event or an event without a message is ignored.
        if (event == null) return;
        Message msg = event.getMessage();
        if (msg != null) {
            if (msg.getTargetType() == ConversationType.single) {
                UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                // Both tests are substring checks on the user name, so one name can count as both.
                // Example: with companyId 8, any name containing "8_s_" is a service account.
                String userName=userInfo.getUserName();
                //判断是否为群聊，userName存在特定字串
                boolean isGroup = userName.contains("0_n_");
                //判断是否为服务号
                boolean isSerVice = userName.contains(Account.companyId + "_s_");
                if (isSerVice || isGroup) {

                    // Parsing falls back in three steps: the extras of the SerViceMessage, then
                    // the JSON held in its text, then the raw content JSON itself under category
                    // "message.msg". A null extras or text result throws inside the try and
                    // reaches the same last step.
                    String ext = msg.getContent().toJson();
                    MessageData<String> messageData;
                    try {
                        SerViceMessage msgBean = JsonUtil.fromJson(ext, new TypeToken<SerViceMessage>() {
                        }.getType());
                        messageData = msgBean.getExtras();
                        if ((TextUtils.isEmpty(messageData.getMessageCategory())) || (TextUtils.isEmpty(messageData.getMessageContent()))) {
                            String aa = msgBean.getText();
                            messageData = JsonUtil.fromJson(aa, new TypeToken<MessageData<String>>() {
                            }.getType());
                        }
                        if ((TextUtils.isEmpty(messageData.getMessageCategory())) || (TextUtils.isEmpty(messageData.getMessageContent()))) {
                            messageData = new MessageData<String>();
                            messageData.setMessageCategory("message.msg");
                            messageData.setMessageContent(ext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageData = new MessageData<String>();
                        messageData.setMessageCategory("message.msg");
                        messageData.setMessageContent(ext);
                    }

                    ServiceUtil serviceUtil = null;
                    try {
                        // If this parse fails or yields null, serviceUtil stays null and no
                        // receipt is sent.
                        serviceUtil = (ServiceUtil) JsonUtil.fromJson(messageData.getMessageContent(), new TypeToken<ServiceUtil>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (serviceUtil != null) {
                        receiptSerivce(serviceUtil.getID(),userName);
                    }

                    if(isGroup){
                        switch (userName){
                            case "ss":
                                break;
                        }
                    }

                } else {
                    //进入单聊
                    Intent notificationIntent = new Intent(mContext, MessageActivity.class);
                    // Clears the conversation's unread count before MessageActivity opens it,
                    // keyed by the extra targetUserName.
                    Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName());
                    notificationIntent.putExtra("targetUserName", userInfo.getUserName());
                    conv.resetUnreadCount();
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(notificationIntent);
                }
            } else {
                // Any target type other than single is treated as a group: the target info is cast
                // to GroupInfo and the activity gets the extra groupId instead of targetUserName.
                Intent notificationIntent = new Intent(mContext, MessageActivity.class);
                GroupInfo groupInfo = (GroupInfo) msg.getTargetInfo();
                Conversation conv = JMessageClient.getGroupConversation(groupInfo.getGroupID());
                notificationIntent.putExtra("groupId", groupInfo.getGroupID());
                conv.resetUnreadCount();
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(notificationIntent);
            }
        }

    }

    /**
     * 将消息回执返回服务器
     *
     * @param ID       消息Id
     * @param SenderID 发送方用户名
     */
    public static void receiptSerivce(final String ID, final String SenderID) {
        // Static, so it needs no instance; both arguments are final because the anonymous thread
        // reads them.
        L.e("是服务号，同时将消息回执返回到服务器");

        // Runs on its own thread so the click handler returns at once. No receipt is sent if ID
        // is not a decimal integer.
        new Thread() {
            @Override
            public void run() {
                ZJRequest requst = new ZJRequest<>();
                int id;
                try {
                    id = Integer.parseInt(ID);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                // The request carries the message ID, the logged-in user's name, the company ID
                // and the sender's user name as keywords.
                requst.setID(id);
                requst.setOFUserName(Account.loginName);
                requst.setCompany_ID(Account.companyId);
                requst.setKeywords(SenderID);

                Log.e("TAGS", "JSON=" + JsonUtil.toJson(requst));
                String result = "";

                Type type = new TypeToken<ZJResponse>() {
                }.getType();
                Log.e("TAGS", "result=" + result);
                // Success is logged only for a parsed response with code 0; any other outcome
                // passes silently.
                if (result != null) {
                    ZJResponse response = JsonUtil.fromJson(result, type);
                    if (response != null && response.getCode() == 0) {
                        L.e("回执成功");
                    }
                }
            }

        }.start();
    }

    @SuppressLint("NewApi")
    private void sendMessageNotify(ServiceUtil serviceUtil) {
    }
}
