package com.sybevik.pm.fragments.main;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.L;
import boby.com.common.utils.TranslucentUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.sybevik.pm.R;
import com.sybevik.pm.activity.message.AnnouncementsActivity;
import com.sybevik.pm.activity.message.RemindActivity;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.jpush.MessageActivity;
import com.sybevik.pm.jpush.adapter.ConversationAdapter;
import com.sybevik.pm.jpush.view.MyRefrashHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab: lists JMessage conversations that have a latest message. It reloads on resume and
 * on pull-to-refresh, and reorders from JMessage events while the view exists.
 */
public class MessageFragment extends BaseFragment {


    @BindView(R.id.view_transbar)
    View view_transbar;

    /**
     * These are looked up by hand in initWidget, not bound by annotation.
     */
    private RecyclerView message_list;
    private SmartRefreshLayout smartRefreshLayout;
    private ConversationAdapter conversationAdapter;
    private List<Conversation> conversationList;


    private CallBack unReadCallBack;
    @BindView(R.id.remind)
    LinearLayout remind;

    public static MessageFragment getNewInstance() {
        MessageFragment messageFragment = new MessageFragment();
        return messageFragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        ViewGroup.LayoutParams layoutParams = view_transbar.getLayoutParams();
        layoutParams.height = TranslucentUtils.getTranslucentHeight(getContext());
        view_transbar.setLayoutParams(layoutParams);

        smartRefreshLayout = root.findViewById(R.id.smartRefresh);
        smartRefreshLayout.setRefreshHeader(new MyRefrashHeader(getContext()));
        message_list = root.findViewById(R.id.message_list);
        conversationList = new ArrayList<>();
        // conversationList is shared with the adapter. getMessageList clears and refills it in
        // place, so it must not be reassigned.
        conversationAdapter = new ConversationAdapter(conversationList, getContext());
        message_list.setAdapter(conversationAdapter);
        message_list.setLayoutManager(new LinearLayoutManager(getContext()));
        //初始化
        initJGConversationList();

        conversationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The unread count is reset before opening. Single chats open by user name. Every
                // other type is cast to GroupInfo and opened by group ID.
                ConversationType conversationType = conversationList.get(position).getType();
                Conversation conversation = conversationList.get(position);
                conversation.resetUnreadCount();
                conversationAdapter.notifyItemChanged(position);
                if (ConversationType.single == conversationType) {
                    UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                    MessageActivity.show(getContext(), userInfo.getUserName());
                } else {
                    GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
                    MessageActivity.show(getContext(), groupInfo.getGroupID());
                }
            }
        });

        // This registration delivers the onEvent methods below. It is undone in onDestroyView, so
        // events stop once the view is gone.
        JMessageClient.registerEventReceiver(this);
    }

    void initJGConversationList() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                getMessageList();
                smartRefreshLayout.finishRefresh();
            }
        });
    }


    @OnClick(R.id.remind)
    void remindView() {
        RemindActivity.show(context);
    }

    @OnClick(R.id.announcements)
    void announcementsView() {
        AnnouncementsActivity.show(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 获取用户会话列表
     */
    public void getMessageList() {

        // A null list leaves the current entries untouched. Single chats whose user name contains
        // "0_n_" are not listed; their unread count goes to unReadCallBack instead. The callback
        // fires once per such conversation with its own count, not a sum.
        List<Conversation> list = JMessageClient.getConversationList();
        if (list != null) {
            conversationList.clear();
            for (Conversation conversation : list) {
                if (conversation.getLatestMessage() != null) {//过滤没有获取到内容的会话
                    ConversationType conversationType = conversation.getType();
                    if (ConversationType.single == conversationType) {
                        UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                        if(userInfo.getUserName().contains("0_n_")){
                            int num = conversation.getUnReadMsgCnt();
                            if (num >= 0 && unReadCallBack != null) {
                                unReadCallBack.get0_n_UnReadMessageCount(num);
                            }
                        }else{
                            conversationList.add(conversation);
                        }
                    }else{
                        conversationList.add(conversation);
                    }
                }
            }
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
        super.onDestroyView();
    }

    /**
     * 接收消息
     */
    public void onEvent(final MessageEvent event) {

        Log.e("conversition", "收到消息");
        final Message msg = event.getMessage();
        // A group message moves its group conversation to the top. For a single message, a missing
        // conversation is ignored.
        if (msg.getTargetType() == ConversationType.group) {
            GroupInfo groupInfo = (GroupInfo) msg.getTargetInfo();
            long groupId = groupInfo.getGroupID();
            Conversation conversation = JMessageClient.getGroupConversation(groupId);
            conversationAdapter.setToTop(conversation);
        } else {
            final UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            final Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName());

            if (null != conversation) {
                // onEvent is delivered off the main thread, unlike onEventMainThread below, hence
                // runOnUiThread. If the sender has no avatar, the bitmap is fetched and the list
                // redrawn when responseCode is 0.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(userInfo.getAvatar())) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                                    if (responseCode == 0) {
                                        conversationAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });

                conversationAdapter.setToTop(conversation);
            }
        }
    }

    /**
     * 接收漫游消息
     */
    public void onEvent(ConversationRefreshEvent event) {
        L.e("MainActivity漫游完成 reason:" + event.getReason());
        Conversation conversation = event.getConversation();
        conversationAdapter.setToTop(conversation);
    }
    /**
     * 接收离线消息
     */
    public void onEventMainThread(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        conversationAdapter.setToTop(conversation);

    }

    /**
     * This event arrives on the main thread, so the adapter is refreshed directly.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        L.e("StatusChang  d");
        conversationAdapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up conversations changed while another screen was shown.
        getMessageList();
        super.onResume();

    }

    /**
     * Lets the host show the unread count of "0_n_" conversations.
     */
    public interface CallBack {
        void get0_n_UnReadMessageCount(int number);

    }

    /**
     * Optional; while it is null, those counts are dropped.
     */
    public void setUnReadCallBack(CallBack unReadCallBack) {
        this.unReadCallBack = unReadCallBack;
    }
}
