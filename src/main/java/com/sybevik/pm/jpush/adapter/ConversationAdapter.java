/*
 * Binds each JPush IM conversation to a row with name, round avatar, latest message preview, time
 * and unread badge. Names and photos are looked up in the local DBManager tables by the
 * conversation's target id. If nothing is found, the row falls back to the IM's own name and a
 * default icon. setToTop reorders the shared data list so a given conversation shows first.
 */
package com.sybevik.pm.jpush.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.jpush.utils.TimeUtil;
import com.sybevik.pm.manager.DBManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息页的 IM 会话列表：头像、名称、最新一条消息、时间和未读数
 */
public class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public ConversationAdapter(@Nullable List<Conversation> data, Context context) {
        super(R.layout.item_conversation, data);
        // mContext is taken from the caller and used for the Glide loads in convert.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // 单聊的对象是用户名，群聊的是群 id；名称和头像都先查本地通讯录
        String target;
        String defaultName;
        int defaultHead;
        // Any type other than single is treated as a group, so its target info is cast to
        // GroupInfo.
        if (item.getType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) item.getTargetInfo();
            target = userInfo.getUserName();
            defaultName = userInfo.getDisplayName();
            defaultHead = R.mipmap.contact_person;
        } else {
            GroupInfo groupInfo = (GroupInfo) item.getTargetInfo();
            // Group ids become text so both kinds of target go through the same lookups.
            target = String.valueOf(groupInfo.getGroupID());
            defaultName = groupInfo.getGroupName();
            defaultHead = R.mipmap.contact_group;
        }
        String name = getConversationName(target);
        // A local contact name wins. An empty result falls back to the IM display name or group
        // name.
        helper.setText(R.id.conversation_name, TextUtils.isEmpty(name) ? defaultName : name);

        GlideApp.with(mContext)
                .load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + getPhoto(target))
                .circleCrop()
                .placeholder(defaultHead)
                .error(defaultHead)
                .into((ImageView) helper.getView(R.id.conversation_head));

        Message latest = item.getLatestMessage();
        // A conversation with no messages shows blank text and time, which also clears values left
        // over from a recycled row.
        if (latest != null) {
            helper.setText(R.id.conversation_content, getContentText(latest));
            helper.setText(R.id.conversation_time, TimeUtil.getChatTime(latest.getCreateTime()));
        } else {
            helper.setText(R.id.conversation_content, "");
            helper.setText(R.id.conversation_time, "");
        }

        int unread = item.getUnReadMsgCnt();
        // The badge is hidden at zero and capped above 99. For example, 5 shows "5" and 150 shows
        // "99+".
        helper.setGone(R.id.conversation_unread, unread > 0);
        helper.setText(R.id.conversation_unread, unread > 99 ? "99+" : String.valueOf(unread));
    }

    /**
     * 把会话移到列表最前面（不在列表里的加到最前面）并刷新
     */
    public void setToTop(Conversation conversation) {
        // remove returns without change when the conversation is absent, so it ends up at the
        // front either way. Matching relies on Conversation.equals.
        mData.remove(conversation);
        mData.add(0, conversation);
        notifyDataSetChanged();
    }

    /**
     * 最新消息的摘要：文本显示原文，其他显示类型
     */
    private String getContentText(Message message) {
        // Text and event notifications show their own text. Image, voice and file show a bracketed
        // tag, and any other type shows nothing.
        switch (message.getContentType()) {
            case text:
                return ((TextContent) message.getContent()).getText();
            case image:
                return "[图片]";
            case voice:
                return "[语音]";
            case file:
                return "[文件]";
            case eventNotification:
                return ((EventNotificationContent) message.getContent()).getEventText();
            default:
                return "";
        }
    }

    /**
     * 名称依次查管理员、IM 群、会员
     */
    private String getConversationName(String target) {
        // Each later lookup runs only when the previous one gave null or empty, so a manager name
        // hides a group or member with the same id.
        String name = DBManager.getInstance().getManagerName(target);
        if (TextUtils.isEmpty(name)) {
            name = DBManager.getInstance().getIMGroupName(target);
        }
        if (TextUtils.isEmpty(name)) {
            name = DBManager.getInstance().getMemberName(target);
        }
        return name;
    }

    /**
     * 头像依次查管理员、会员、IM 群
     */
    private String getPhoto(String target) {
        // Photos are tried on members before IM groups, the reverse of the name lookup's order.
        String photo = DBManager.getInstance().getManagerPhoto(target);
        if (TextUtils.isEmpty(photo)) {
            photo = DBManager.getInstance().getMemberPhoto(target);
        }
        if (TextUtils.isEmpty(photo)) {
            photo = DBManager.getInstance().getIMGroupPhoto(target);
        }
        return photo;
    }
}
