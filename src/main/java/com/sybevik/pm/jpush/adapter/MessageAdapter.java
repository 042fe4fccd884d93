/*
 * Renders a chat conversation's messages in a list, using one of three row layouts for each
 * message: an event notice, a left-hand received row or a right-hand sent row. Received messages
 * whose sender's user name contains "_s_" are shown instead as service cards, built from JSON
 * parsed out of the message content. Outgoing messages go out in order through mMsgQueue:
 * checkSendingImgMsg or setSendMsgs starts the head, and each send-complete callback removes that
 * head and sends the next. Avatars and sender names come from DBManager lookups, tried in a fixed
 * order of tables.
 */
package com.sybevik.pm.jpush.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import boby.com.common.utils.JsonUtil;
import boby.com.common.utils.L;
import boby.com.common.utils.OpenFileUtil;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.glide.GlideApp;
import com.sybevik.pm.helper.WebHelp;
import com.sybevik.pm.jpush.ChatWebview;
import com.sybevik.pm.jpush.model.MessageData;
import com.sybevik.pm.jpush.model.SerViceMessage;
import com.sybevik.pm.jpush.model.ServiceUtil;
import com.sybevik.pm.jpush.utils.DialogUtil;
import com.sybevik.pm.jpush.utils.FileTools;
import com.sybevik.pm.jpush.utils.StringUtil;
import com.sybevik.pm.jpush.utils.TimeUtil;
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.weight.gif.MyTextViewEx;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Binds each Message to R.layout.single_chat_message_item; mData is the base adapter's backing
 * list, and every add method here appends at its end.
 */
public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Used to load images, to start the web view activity and to read the screen width; it is
     * separate from the base adapter's mContext, which the file-click handlers use.
     */
    private Context context;

    public MessageAdapter(Context context , @Nullable List<Message> data) {
        super(R.layout.single_chat_message_item, data);
        this.context = context;
    }

    /**
     * Must be set through setmConv before any ordinary received row is bound or setSendMsgs is
     * called, because both call methods on it directly.
     */
    private Conversation mConv;


    public void setmConv(Conversation mConv) {
        this.mConv = mConv;
    }

    /**
     * Called by the base adapter for each row being bound; because row views are recycled, every
     * branch hides the sections it does not use and resets texts and click listeners, so nothing
     * from a previously bound message stays visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, Message message) {
        // A new formatter is made on each bind; times is the absolute label text, while timess
        // keeps the raw milliseconds for TimeUtil.getChatTime.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String times = dateformat.format(new Date(message.getCreateTime()));
        long timess = message.getCreateTime();
        // show the time label when more than five minutes passed since the previous message
        boolean showSubject = false;
        // The first row never shows the time label; for later rows the gap must be strictly
        // greater than 300000 ms, so 10:00:00 then 10:05:01 (301000 ms) shows it, but a gap of
        // exactly five minutes does not.
        if ((helper.getAdapterPosition()) > 0) {
            long timea = timess - mData.get(helper.getAdapterPosition() - 1).getCreateTime();
            if (timea > 1000 * 60 * 5) {
                showSubject = true;
            }
        }

        UserInfo mUserInfo = message.getFromUser();
        MessageContent mMsgContent = message.getContent();
        // Logs the whole content JSON for every bound message.
        L.e("消息" + mMsgContent.toJson());

        // Event notifications show only the platform-notice inner layout of the service card, with
        // the event text placed in the time field.
        if (message.getContentType() == ContentType.eventNotification) {
            helper.setGone(R.id.chat_hs_left, false);
            helper.setGone(R.id.chat_hs_right, false);
            helper.setGone(R.id.chat_service, true);
            helper.setGone(R.id.chat_service_linears, true);
            helper.setGone(R.id.chat_service_linear, false);
            helper.setGone(R.id.serivce_content, false);
            EventNotificationContent content = (EventNotificationContent) message.getContent();
            helper.setText(R.id.chat_service_times, content.getEventText());
        }else if (message.getDirect() == MessageDirect.receive) {
            helper.setGone(R.id.chat_hs_right, false);
            // Senders whose user name contains "_s_" take the service-card path; any other
            // received message is drawn as an ordinary left-hand bubble in the else branch below.
            if (mUserInfo.getUserName().contains("_s_")) {
                L.e("消息:" + mMsgContent.toJson());
                MessageData msgData=null;
                String json =mMsgContent.toJson();
                try {
                    // Parsing runs in stages: first the extras of the content JSON are used; if
                    // their category or content is empty, the content's text field is parsed as
                    // MessageData<String>; if that is still empty, a "message.msg" fallback
                    // holding the raw JSON is built.
                    SerViceMessage msg = (SerViceMessage) JsonUtil.fromJson(json, new TypeToken<SerViceMessage>() {}.getType());
                    msgData = msg.getExtras();
                    if (TextUtils.isEmpty(msgData.getMessageCategory())
                            || TextUtils.isEmpty((CharSequence) msgData.getMessageContent())) {
                        // Reached when the extras lack either field, for example when the
                        // structured data is carried inside the text string rather than in the
                        // extras.
                        msgData = (MessageData) JsonUtil.fromJson(msg.getText(), new TypeToken<MessageData<String>>() {}.getType());
                    }
                    // After this check the category is never empty, because either both fields
                    // were filled or the fallback sets "message.msg".
                    if (TextUtils.isEmpty(msgData.getMessageCategory())
                            || TextUtils.isEmpty((CharSequence) msgData.getMessageContent())) {
                        // 临时通知消息处理
                        msgData = new MessageData<>();
                        msgData.setMessageCategory("message.msg");
                        msgData.setMessageContent(json);
                    }
                } catch (Exception e) {
                    // Any exception while parsing, including a null parse result or null extras
                    // dereferenced above, ends in the same fallback, so a bad payload still
                    // renders as a platform notice.
                    e.printStackTrace();
                    // 非法消息
                    msgData = new MessageData<>();
                    msgData.setMessageCategory("message.msg");
                    msgData.setMessageContent(json);
                }

                helper.setGone(R.id.chat_hs_left, false);
                // "message.service.task" and "message.service.news" have their own layouts below.
                // Any other category, the "message.msg" fallback included, shows its text as a
                // platform notice.
                if (TextUtils.isEmpty(msgData.getMessageCategory())) {
                    helper.setGone(R.id.chat_service_linear, false);
                    helper.setGone(R.id.chat_service_linears, false);
                } else {
                    // Task messages show the task inner layout with the flow name, title, sender
                    // time and an optional cover.
                    if (msgData.getMessageCategory().equals("message.service.task")) {
                        helper.setGone(R.id.chat_service, true);// 服务消息外层
                        helper.setGone(R.id.chat_service_linear, true);// 任务消息内层
                        helper.setGone(R.id.chat_service_linears, false);// 平台消息内层
                        helper.setImageResource(R.id.chat_right_img, R.mipmap.contact_person);
                        helper.setText(R.id.chat_service_time, TimeUtil.getChatTime(timess));
                        // The content is cast to String before parsing; when the parse yields
                        // null, the raw content goes into the flow name field, the other fields
                        // are blanked and the click listener is cleared so a recycled row does not
                        // keep a previous message's link.
                        final ServiceUtil sUtil = (ServiceUtil) JsonUtil.fromJson((String) msgData.getMessageContent(), new TypeToken<ServiceUtil>() {}.getType());
                        if (sUtil == null) {
                            helper.setText(R.id.chat_service_FlowName, msgData.getMessageContent().toString());
                            helper.setText(R.id.chat_service_title, "");
                            helper.setText(R.id.chat_service_date, "");
                            helper.setGone(R.id.chat_service_img, false);
                            helper.setOnClickListener(R.id.chat_service_linear, null);
                        } else {
                            helper.setText(R.id.chat_service_FlowName, sUtil.getFlowName());
                            helper.setText(R.id.chat_service_title, sUtil.getTitle());
                            helper.setText(R.id.chat_service_date, sUtil.getSenderTime());
                            // The loading placeholder is set before Glide starts, so a recycled
                            // row does not show the previous cover while the new one loads.
                            if (!TextUtils.isEmpty(sUtil.getCover())) {
                                helper.setGone(R.id.chat_service_img, true);
                                helper.setImageResource(R.id.chat_service_img, R.mipmap.chat_service_load);
                                GlideApp.with(context).load(sUtil.getCover()).into((ImageView) helper.getView(R.id.chat_service_img));
                            } else {
                                helper.setGone(R.id.chat_service_img, false);

                            }
                            // The click opens ChatWebview with the web service base from WebHelp
                            // followed by "message/View.aspx?id=" and the item ID; with a base of
                            // "B/" and ID 42 the extra is "B/message/View.aspx?id=42".
                            helper.setOnClickListener(R.id.chat_service_linear, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    Intent i = new Intent(MessageAdapter.this.context, ChatWebview.class);
                                    i.putExtra("httpurl", WebHelp.callWebservice(MessageAdapter.this.context) + "message/View.aspx" + "?id=" + sUtil.getID());
                                    context.startActivity(i);


                                }
                            });
                        }
                    } else if (msgData.getMessageCategory().equals("message.service.news")) {
                        // News messages use the platform inner layout with title, HTML body and
                        // optional cover.
                        helper.setGone(R.id.chat_service, true);//服务消息外层
                        helper.setGone(R.id.chat_service_linear, false);//任务消息内层
                        helper.setGone(R.id.chat_service_linears, true);//平台消息内层
                        helper.setText(R.id.chat_service_times, TimeUtil.getChatTime(timess));
                        // When this parse yields null, the raw content becomes the title; the
                        // return leaves convert, and since nothing follows this branch the effect
                        // is the same as falling through.
                        final ServiceUtil sUtils = (ServiceUtil) JsonUtil.fromJson((String) msgData.getMessageContent(), new TypeToken<ServiceUtil>() {}.getType());
                        if (sUtils == null) {
                            helper.setText(R.id.chat_service_titles, msgData.getMessageContent().toString());
                            helper.setText(R.id.chat_service_bodys, "");
                            helper.setGone(R.id.chat_service_imgs, false);
                            helper.setOnClickListener(R.id.chat_service_linears, null);
                            return;
                        }
                        helper.setText(R.id.chat_service_titles, sUtils.getTitle());
                        try {
                            // The empty-string prefix turns a null content into the text "null"
                            // instead of passing null; if rendering throws, the stack trace is
                            // printed and binding continues.
                            helper.setText(R.id.chat_service_bodys, Html.fromHtml("" + sUtils.getContent()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Same cover handling as the task card, but loaded through Glide directly
                        // instead of GlideApp.
                        if (!TextUtils.isEmpty(sUtils.getCover())) {
                            helper.setGone(R.id.chat_service_imgs, true);
                            helper.setImageResource(R.id.chat_service_imgs, R.mipmap.chat_service_load);
                            Glide.with(context).load(sUtils.getCover()).into((ImageView) helper.getView(R.id.chat_service_imgs));

                        } else {
                            helper.setGone(R.id.chat_service_imgs, false);

                        }

                        // Uses the same View.aspx URL pattern as the task card, built from this
                        // item's ID.
                        helper.setOnClickListener(R.id.chat_service_linears, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                Intent i = new Intent(MessageAdapter.this.context, ChatWebview.class);
                                i.putExtra("httpurl", WebHelp.callWebservice(MessageAdapter.this.context) + "message/View.aspx" + "?id=" + sUtils.getID());
                                context.startActivity(i);


                            }
                        });
                    } else {
                        // Every other category, "message.msg" included, is shown as a plain
                        // platform notice with no body, no image and no click action.
                        helper.setGone(R.id.chat_service, true);//服务消息外层
                        helper.setGone(R.id.chat_service_linear, false);//任务消息内层
                        helper.setGone(R.id.chat_service_linears, true);//平台消息内层
                        helper.setText(R.id.chat_service_times, TimeUtil.getChatTime(timess));
                        // The fallback holds the whole content JSON, so a text message shows its text.
                        helper.setText(R.id.chat_service_titles, "message.msg".equals(msgData.getMessageCategory()) && mMsgContent instanceof TextContent
                                ? ((TextContent) mMsgContent).getText() : msgData.getMessageContent().toString());
                        helper.setText(R.id.chat_service_bodys, "");
                        helper.setGone(R.id.chat_service_imgs, false);
                        helper.setOnClickListener(R.id.chat_service_linears, null);
                    }
                }


            } else {
                // Ordinary received message: all four content views are hidden first, then only
                // the one matching the content type is shown; content types outside text, voice,
                // image and file leave all four hidden.
                helper.setGone(R.id.chat_hs_left, true);
                helper.setGone(R.id.chat_service, false);
                helper.setGone(R.id.chat_left_msg, false);
                helper.setGone(R.id.chat_left_msgimg, false);
                helper.setGone(R.id.chat_left_record, false);
                helper.setGone(R.id.chat_left_file, false);
                //时间
                helper.setGone(R.id.chat_letf_time, showSubject);
                // The formatted time is always set, but it is only visible when the gap check
                // above passed.
                helper.setText(R.id.chat_letf_time, times);
                // Single conversations hide the sender name; groups show the name from
                // getConversationName, falling back to the user's display name when every lookup
                // returns empty.
                if (mConv.getType() == ConversationType.single) {
                    helper.setGone(R.id.chat_left_name, false);
                } else {
                    helper.setGone(R.id.chat_left_name, true);
                    String roomName = getConversationName(mUserInfo.getUserName());
                    if (TextUtils.isEmpty(roomName)) {
                        helper.setText(R.id.chat_left_name, mUserInfo.getDisplayName());
                    } else {
                        helper.setText(R.id.chat_left_name, roomName);
                    }
                }
                //通知对象
                helper.setImageResource(R.id.chat_left_img, R.mipmap.contact_person);
                // The default avatar is set first so a recycled row does not keep another user's
                // picture; the lookup key is taken from the user name by
                // StringUtil.getUserNameByJid.
                setImagePhoto(StringUtil.getUserNameByJid(mUserInfo.getUserName()), helper.getView(R.id.chat_left_img));
                switch (message.getContentType()) {
                    case text:
                        final TextContent textContent = (TextContent) message.getContent();
                        //文本
                        helper.setGone(R.id.chat_left_msg, true);
                        MyTextViewEx tex = ((MyTextViewEx) helper.getView(R.id.chat_left_msg));
                        // The text is given to the view through insertGif rather than through
                        // setText.
                        tex.insertGif(textContent.getText());
                        break;
                    case voice:
                        VoiceContent content = (VoiceContent) message.getContent();
                        // The duration is shown as a bare number with no unit added.
                        helper.setText(R.id.chat_left_player_time, "" + content.getDuration());
                        //语音
                        helper.setGone(R.id.chat_left_record, true);
                        final VoiceContent voiceContent = content;
                        helper.setOnClickListener(R.id.chat_left_record, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Plays the local file when a path exists; otherwise it downloads
                                // the voice file first and plays it only when the status is 0 and
                                // a file came back, so a failed download does nothing.
                                if (TextUtils.isEmpty(voiceContent.getLocalPath())) {
                                    voiceContent.downloadVoiceFile(message, new DownloadCompletionCallback() {
                                        @Override
                                        public void onComplete(int status, String desc, File file) {
                                            if (status == 0 && file != null) {
                                                FileTools.startPlaying(file.getAbsolutePath(), helper.getView(R.id.chat_left_player));
                                            }
                                        }
                                    });
                                } else {
                                    FileTools.startPlaying(voiceContent.getLocalPath(), helper.getView(R.id.chat_left_player));
                                }
                            }
                        });
                        break;
                    case image:
                        ImageContent imageContent = (ImageContent) message.getContent();
                        //图片
                        final ImageView io = helper.getView(R.id.chat_left_msgimg);
                        // Caps the image width at half the screen width: on a 1080-pixel-wide
                        // screen the maximum is 540.
                        io.setMaxWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.5));
                        // Without a local full-size path, the local thumbnail path is loaded
                        // instead.
                        if (TextUtils.isEmpty(imageContent.getLocalPath())) {
                            Glide.with(context).load(imageContent.getLocalThumbnailPath()).into(io);
                        } else {
                            Glide.with(context).load(imageContent.getLocalPath()).into(io);
                        }
                        helper.setGone(R.id.chat_left_msgimg, true);
                        helper.setOnClickListener(R.id.chat_left_msgimg, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        break;
                    case file:
                        //文件
                        final FileContent filecontent = (FileContent) message.getContent();
                        helper.setText(R.id.chat_left_filename, filecontent.getFileName());
                        helper.setGone(R.id.chat_left_file, true);
                        helper.setOnClickListener(R.id.chat_left_file, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // A received file opens from its local path only when the message
                                // status is receive_success and a local path exists. Otherwise it
                                // is downloaded, and the progress dialog is dismissed on both
                                // success and failure.
                                if (message.getStatus() == MessageStatus.receive_success
                                        && !TextUtils.isEmpty(filecontent.getLocalPath())) {
                                    OpenFileUtil.openFile(new File(filecontent.getLocalPath()), mContext);
                                } else {
                                    final DialogUtil progressDialog = new DialogUtil(mContext);
                                    // The progress dialog is shown before the download starts and
                                    // is dismissed in the callback whatever the status.
                                    progressDialog.show("下载文件中。。");
                                    filecontent.downloadFile(message, new DownloadCompletionCallback() {
                                        @Override
                                        public void onComplete(int status, String desc, File file) {
                                            if (status == 0) {
                                                Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show();
                                                OpenFileUtil.openFile(file, mContext);
                                            } else {
                                                Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                                            }
                                            progressDialog.dismiss();
                                        }
                                    });
                                }

                            }
                        });
                        break;
                }
            }

        } else if (message.getDirect() == MessageDirect.send) {
            // Sent messages mirror the received layout on the right side, with the same
            // hide-then-show handling of the four content views.
            helper.setGone(R.id.chat_hs_left, false);
            helper.setGone(R.id.chat_service, false);
            helper.setGone(R.id.chat_hs_right, true);
            helper.setGone(R.id.chat_right_msg, false);
            helper.setGone(R.id.chat_right_msgimg, false);
            helper.setGone(R.id.chat_right_record, false);
            helper.setGone(R.id.chat_right_file, false);
            //时间
            helper.setGone(R.id.chat_right_time, showSubject);
            helper.setText(R.id.chat_right_time, times);
            // The sender's display name is set but the name view is always hidden for sent rows.
            helper.setText(R.id.chat_right_name, mUserInfo.getDisplayName());
            helper.setGone(R.id.chat_right_name, false);
            //通知对象
            helper.setImageResource(R.id.chat_right_img, R.mipmap.contact_person);
            // Avatar handling matches the received row: default image first, then the
            // database-backed lookup.
            setImagePhoto(StringUtil.getUserNameByJid(mUserInfo.getUserName()), helper.getView(R.id.chat_right_img));
            switch (message.getContentType()) {
                case text:
                    //文本
                    final TextContent textContent = (TextContent) message.getContent();
                    helper.setGone(R.id.chat_right_msg, true);
                    MyTextViewEx ls = (MyTextViewEx) helper.getView(R.id.chat_right_msg);
                    ls.insertGif(textContent.getText());
                    break;
                case voice:
                    VoiceContent content = (VoiceContent) message.getContent();
                    // As on the received side, the duration is written as a bare number.
                    helper.setText(R.id.chat_right_player_time, "" + content.getDuration());
                    //语音
                    helper.setGone(R.id.chat_right_record, true);
                    final VoiceContent voiceContent = content;


                    helper.setOnClickListener(R.id.chat_right_record, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Same play-or-download logic as the received voice row, but it plays
                            // into the right-hand player view.
                            if (TextUtils.isEmpty(voiceContent.getLocalPath())) {
                                voiceContent.downloadVoiceFile(message, new DownloadCompletionCallback() {
                                    @Override
                                    public void onComplete(int status, String desc, File file) {
                                        if (status == 0 && file != null) {
                                            FileTools.startPlaying(file.getAbsolutePath(), helper.getView(R.id.chat_right_player));
                                        }
                                    }
                                });
                            } else {
                                FileTools.startPlaying(voiceContent.getLocalPath(), helper.getView(R.id.chat_right_player));
                            }
                        }
                    });
                    break;
                case image:
                    ImageContent imageContent = (ImageContent) message.getContent();
                    //图片
                    final ImageView io = helper.getView(R.id.chat_right_msgimg);
                    // The same half-screen-width cap as the received image applies.
                    io.setMaxWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.5));
                    if (TextUtils.isEmpty(imageContent.getLocalPath())) {
                        Glide.with(context).load(imageContent.getLocalThumbnailPath()).into(io);
                    } else {
                        Glide.with(context).load(imageContent.getLocalPath()).into(io);
                    }
                    helper.setGone(R.id.chat_right_msgimg, true);
                    helper.setOnClickListener(R.id.chat_right_msgimg, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    break;
                case file:
                    //文件
                    final FileContent filecontent = (FileContent) message.getContent();
                    helper.setText(R.id.chat_right_filename, filecontent.getFileName());
                    helper.setGone(R.id.chat_right_file, true);
                    helper.setOnClickListener(R.id.chat_right_file, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Unlike the received branch, a sent file opens whenever a local path
                            // exists, whatever the message status, and a successful download shows
                            // no toast.
                            if (!TextUtils.isEmpty(filecontent.getLocalPath())) {
                                OpenFileUtil.openFile(new File(filecontent.getLocalPath()), mContext);
                            } else {
                                final DialogUtil progressDialog = new DialogUtil(mContext);
                                progressDialog.show("下载文件中。。");
                                filecontent.downloadFile(message, new DownloadCompletionCallback() {
                                    @Override
                                    public void onComplete(int status, String desc, File file) {

                                        if (status == 0) {
                                            OpenFileUtil.openFile(file, mContext);
                                        } else {
                                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                                        }
                                        // Dismissed after either outcome, as in the received
                                        // branch.
                                        progressDialog.dismiss();
                                    }
                                });
                            }

                        }
                    });
                    break;
            }
        }

    }

    /**
     * FIFO of outgoing messages; the head is the message currently being sent. It is shared by
     * checkSendingImgMsg, setSendMsgs and the completion callback in sendNextImgMsg.
     */
    private Queue<Message> mMsgQueue = new LinkedList<Message>();


    /**
     * Appends one message at the end and notifies a single insert at the new last index, so
     * existing rows are not rebound.
     */
    public void addMessageData(Message list) {
        mData.add(mData.size(), list);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Appends in reverse index order, so for [A, B, C] the list gains C, B, A; a null list is
     * ignored, and otherwise the whole list is refreshed.
     */
    public void addMessageListData(List<Message> list2) {
        if (list2 != null) {
            for (int a = list2.size() - 1; a >= 0; a--) {
                mData.add(mData.size(), list2.get(a));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the item at the end of mData, or null when the list is empty.
     */
    public Message getLastMessage() {
        int count = mData.size();
        if (count != 0) {
            return mData.get(count - 1);
        }
        return null;
    }

    /**
     * Scans mData in order and queues every image message still in status created, then sends the
     * queue head and refreshes the list; if nothing matched, nothing is sent.
     */
    public void checkSendingImgMsg() {
        for (Message m : mData) {
            if (m.getStatus() == MessageStatus.created) {
                if (m.getContentType() == ContentType.image) {
                    mMsgQueue.offer(m);
                }
            }
        }
        if (mMsgQueue.size() > 0) {
            sendNextImgMsg(mMsgQueue.element());
            notifyDataSetChanged();
        }
    }

    /**
     * Looks the message up by id in mConv. When found, it is appended both to the list and to the
     * send queue. The queue head is then sent only when the queue was empty before, because
     * otherwise a send is already in progress and its completion sends the next one.
     */
    public void setSendMsgs(int msgId) {
        Message newMessage = mConv.getMessage(msgId);
        // The flag must be read before the new message is offered; read afterwards, the queue
        // would never look empty and the first message would not be started.
        boolean sending = mMsgQueue.size() > 0;
        if (newMessage != null) {
            mData.add(newMessage);
            mMsgQueue.offer(newMessage);
            notifyDataSetChanged();
        }
        if (!sending && mMsgQueue.size() > 0) {
            final Message msg = mMsgQueue.element();
            // Both conversation types send the head the same way.
            if (mConv.getType() == ConversationType.single) {
                UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                sendNextImgMsg(msg);
            } else {
                sendNextImgMsg(msg);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Sends the message with a read receipt requested, then registers the completion callback. On
     * any result status, success or failure, the callback removes the head, sends the next queued
     * message if there is one and refreshes the list. With queue [A, B]: A is sent; A's callback
     * removes A and sends B; B's callback removes B and, with the queue empty, stops.
     */
    private void sendNextImgMsg(final Message msg) {
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg, options);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String s) {
                mMsgQueue.poll();
                if (!mMsgQueue.isEmpty()) {
                    sendNextImgMsg(mMsgQueue.element());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Avatar lookup order is manager photo, then member photo (null becomes empty), then IM group
     * photo; the result is appended to a fixed server path together with Account.companyId, and
     * the default contact image is used both while loading and on error.
     */
    public void setImagePhoto(String user, ImageView imageView) {
        String managerPhoto = DBManager.getInstance().getManagerPhoto(user);
        if (TextUtils.isEmpty(managerPhoto)) {
            managerPhoto = DBManager.getInstance().getMemberPhoto(user);
            managerPhoto = managerPhoto == null ? "" : managerPhoto;
        }
        if (TextUtils.isEmpty(managerPhoto)) {
            managerPhoto = DBManager.getInstance().getIMGroupPhoto(user);
        }
        GlideApp.with(context)
                .load("http://203.0.113.10:8186/fsp/" + Account.companyId + "/" + managerPhoto)
                .placeholder(R.mipmap.contact_person)
                .error(R.mipmap.contact_person)
                .into(imageView);
    }

    /**
     * Name lookup order is manager, then IM group, then member, which differs from the photo
     * order; a null member result becomes an empty string, so this never returns null.
     */
    public String getConversationName(String name) {
        String managerName = DBManager.getInstance().getManagerName(name);
        if (TextUtils.isEmpty(managerName)) {
            managerName = DBManager.getInstance().getIMGroupName(name);
        }
        if (TextUtils.isEmpty(managerName)) {
            managerName = DBManager.getInstance().getMemberName(name);
            managerName = managerName == null ? "" : managerName;
        }
        return managerName;
    }


}
