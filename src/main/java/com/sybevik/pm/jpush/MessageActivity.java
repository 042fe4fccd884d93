/*
 * Runs one instant-messaging chat screen, for either a single user or a group, chosen by the
 * intent extras that show() puts in. initWidget sets it up in a fixed order: bind views, enter the
 * conversation and create the adapter, set up the service-menu bar, load the newest page of
 * messages, then attach listeners. Incoming messages arrive through the SDK event callbacks
 * onEvent and onEventMainThread. Outgoing messages come from the send button, hold-to-talk voice
 * recording, and the camera, gallery and file pickers, whose results return through
 * onActivityResult and mHandler. mMessageList is shared with MessageAdapter, and three flags
 * record which input panel is open; onResume and onStop re-register and unregister the event
 * receiver and re-enter and exit the conversation.
 */
package com.sybevik.pm.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.FileUtils;
import boby.com.common.utils.JsonUtil;
import boby.com.common.utils.L;
import boby.com.common.utils.PhotoHelp;
import boby.com.common.utils.ScreenSizeUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.exceptions.JMFileSizeExceedException;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.sybevik.pm.Account;
import com.sybevik.pm.AppConfig;
import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.BaseActivity;
import com.sybevik.pm.jpush.adapter.FaceAdapter;
import com.sybevik.pm.jpush.adapter.FacePageAdeapter;
import com.sybevik.pm.jpush.adapter.MessageAdapter;
import com.sybevik.pm.jpush.model.MessageData;
import com.sybevik.pm.jpush.utils.DialogUtil;
import com.sybevik.pm.jpush.utils.FileTools;
import com.sybevik.pm.jpush.view.ChatRootView;
import com.sybevik.pm.jpush.view.CirclePageIndicator;
import com.sybevik.pm.jpush.view.JazzyViewPager;
import com.sybevik.pm.jpush.view.MyRefrashHeader;
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.model.db.ServiceMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements both listener interfaces, so a single onClick switch and a single onTouch switch
 * handle every wired widget by its view id.
 */
public class MessageActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener {
    private TextView chat_title_txt;
    private View chat_back;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView reMessage_list;
    private View chat_info;
    private View lay_activity_chat_edit;
    private ImageView face_switch_btn;
    private ImageView face_add_btn;
    private EditText et_chat_content;
    private Button et_chat_video;
    private ImageView face_video_btn;
    private TextView img_chat_send;
    private View file_ll;
    private View face_ll;
    private View la_ohter;
    private View chat_crame;
    private View chat_photo;
    private View chat_file;
    private View chat_mic_layout;
    private JazzyViewPager face_pager;
    private View lay_chat_lightapp;
    private LinearLayout serviceLayout, serviceSureBtn, serviceNoBen;
    private FrameLayout serviceBtn01, serviceBtn02, serviceBtn03;
    private ImageView serviceImg_01, serviceImg_02, serviceImg_03;
    private TextView serviceTxt01, serviceTxt02, serviceTxt03;
    private ChatRootView rootView;
    /**
     * Second-level service menus for the three service buttons, matched by position 0, 1 and 2. An
     * empty list hides that button's arrow icon, and it makes showMenu open the first-level URL
     * directly instead of a popup.
     */
    private List<ServiceMenu> SecondMenu_01 = new ArrayList<>(), SecondMenu_02 = new ArrayList<>(), SecondMenu_03 = new ArrayList<>();
    /**
     * First-level service entries, indexed 0 to 2 in step with serviceBtn01 to serviceBtn03. They
     * are assigned only in initService and read by showSecondMenu and showMenu.
     */
    private List<ServiceMenu> fristMenus;
    /**
     * True while the emoji panel face_ll is open. The click and touch handlers clear it whenever
     * another panel or the keyboard takes over.
     */
    private boolean mIsFaceShow = false;
    /**
     * True while the "more" panel file_ll (camera, photo, file) is open.
     */
    private boolean mIsMenuShow = false;
    /**
     * True while the hold-to-talk button et_chat_video replaces the text box.
     */
    private boolean mIsVideShow = false;
    private String targetUserName;
    private Conversation conversation;
    /**
     * -1 marks a single chat. It is also the default when the intent carries no groupId, so
     * show(Context, String) leads here.
     */
    private long groupId = -1;
    /**
     * Page counter for history loading. 0 means load from the newest message and clear the list
     * first; each pull-to-refresh increments it so getMessage appends an older block instead.
     */
    private int index = 0;
    private int pageSize = 10;
    private int lastState = 0;
    private InputMethodManager mInputMethodManager;
    /**
     * Messages ordered oldest first. The same list object is handed to MessageAdapter, so any
     * change here must be followed by an adapter notify call.
     */
    private List<cn.jpush.im.android.api.model.Message> mMessageList;
    private MessageAdapter messageAdapter;
    /**
     * Page of the emoji pager currently shown. getGridView adds it to a clicked grid position to
     * find the emoji's overall index.
     */
    private int mCurrentPage = 0;
    /**
     * Emoji keys copied from the face map's key set so they can be addressed by index. Index i
     * here pairs with the i-th entry of the same map's values().
     */
    private List<String> mFaceMapKeys;
    /**
     * Number of messages that the last getMessage call put at the top of the list. onHeaderFinish
     * reads it to tell the adapter how many rows were inserted.
     */
    private int loadSize;

    /**
     * 用户Id
     *
     * @param mContext
     * @param targetUserName
     */
    public static void show(Context mContext, String targetUserName) {
        // Opens a single chat. Only targetUserName is set, so init reads groupId as -1.
        Intent intent = new Intent(mContext, MessageActivity.class);
        intent.putExtra("targetUserName", targetUserName);
        mContext.startActivity(intent);
    }

    /**
     * 群会话
     *
     * @param mContext
     * @param groupId
     */
    public static void show(Context mContext, long groupId) {
        // Opens a group chat. targetUserName stays null, and groupId selects the group.
        Intent intent = new Intent(mContext, MessageActivity.class);
        intent.putExtra("groupId", groupId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // Order matters here. init needs the views bound by initView, initMessage needs the
        // adapter and conversation mode set up by init, and initLinster attaches listeners to
        // widgets that now exist.
        super.initWidget();
        initView();
        init();
        initService();
        initMessage();
        initLinster();
    }

    void initView() {
        chat_title_txt = (TextView) findViewById(R.id.chat_title_txt);
        chat_back = findViewById(R.id.chat_back);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        reMessage_list = (RecyclerView) findViewById(R.id.message_list);
        chat_info = findViewById(R.id.chat_info);
        lay_activity_chat_edit = findViewById(R.id.lay_activity_chat_edit);
        face_switch_btn = (ImageView) findViewById(R.id.face_switch_btn);
        face_add_btn = (ImageView) findViewById(R.id.face_add_btn);
        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        et_chat_video = (Button) findViewById(R.id.et_chat_video);
        face_video_btn = (ImageView) findViewById(R.id.face_video_btn);
        img_chat_send = (TextView) findViewById(R.id.img_chat_send);
        // mic_imgview is the volume icon updated by updateMicStatus, which does nothing while it
        // is null.
        mic_imgview = (ImageView) findViewById(R.id.chat_mic_img);

        file_ll = findViewById(R.id.file_ll);
        face_ll = findViewById(R.id.face_ll);
        la_ohter = findViewById(R.id.la_ohter);
        chat_crame = findViewById(R.id.chat_crame);
        chat_photo = findViewById(R.id.chat_photo);
        chat_file = findViewById(R.id.chat_file);
        chat_mic_layout = findViewById(R.id.chat_mic_layout);
        face_pager = (JazzyViewPager) findViewById(R.id.face_pager);

        /**
         * 轻应用
         */
        serviceLayout = (LinearLayout) findViewById(R.id.lay_chat_lightapp);
        serviceSureBtn = (LinearLayout) findViewById(R.id.chat_lightapp_sure);
        serviceNoBen = (LinearLayout) findViewById(R.id.chat_lightapp_no);

        serviceBtn01 = (FrameLayout) findViewById(R.id.chat_lightapp_01);
        serviceBtn02 = (FrameLayout) findViewById(R.id.chat_lightapp_02);
        serviceBtn03 = (FrameLayout) findViewById(R.id.chat_lightapp_03);

        serviceTxt01 = (TextView) findViewById(R.id.chat_lightapp_01txt);
        serviceTxt02 = (TextView) findViewById(R.id.chat_lightapp_02txt);
        serviceTxt03 = (TextView) findViewById(R.id.chat_lightapp_03txt);

        serviceImg_01 = (ImageView) findViewById(R.id.chat_lightapp_img01);
        serviceImg_02 = (ImageView) findViewById(R.id.chat_lightapp_img02);
        serviceImg_03 = (ImageView) findViewById(R.id.chat_lightapp_img03);
    }

    void init() {
        // The extras decide the mode: a missing groupId falls back to -1, which selects the single
        // conversation keyed by targetUserName.
        targetUserName = getIntent().getStringExtra("targetUserName");
        groupId = getIntent().getLongExtra("groupId", -1);
        if (groupId == -1) {
            // Tells the SDK which conversation is open. This is paired with
            // JMessageClient.exitConversation in onStop and onDestroy.
            JMessageClient.enterSingleConversation(targetUserName);
        } else {
            JMessageClient.enterGroupConversation(groupId);
        }
        smartRefreshLayout.setRefreshHeader(new MyRefrashHeader(this));
        mMessageList = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, mMessageList);
        reMessage_list.setAdapter(messageAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list to the bottom, so a short history sits just above
        // the input bar, as chat screens usually do.
        linearLayoutManager.setStackFromEnd(true);
        reMessage_list.setLayoutManager(linearLayoutManager);
        // Only the pull-down header is used, and it loads older history. Load-more from the footer
        // is switched off.
        smartRefreshLayout.setEnableLoadmore(false);
        mInputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registers this activity so the SDK delivers MessageEvent to onEvent and
        // OfflineMessageEvent to onEventMainThread.
        JMessageClient.registerEventReceiver(this);

        // The key set is copied into a list so an emoji can be picked by its position on the grid.
        Set<String> keys = MyApplication.getInstance().getFaceMap().keySet();
        mFaceMapKeys = new ArrayList<>();
        mFaceMapKeys.addAll(keys);

        // Builds the emoji pager and hides the emoji panel until face_switch_btn opens it.
        initFacePage();//表情
    }

    void initMessage() {
        /**
         * 获取会话
         */
        if (groupId == -1) {
            // Uses the stored single conversation if there is one, and otherwise creates one for
            // this user name.
            conversation = JMessageClient.getSingleConversation(targetUserName);
            if (conversation == null) {
                conversation = Conversation
                        .createSingleConversation(targetUserName);
            }
            if (conversation != null) {
                // Sets the title by priority: first a name from the local database via
                // getConversationName, and if that is empty, the SDK user's display name.
                String conversationName = getConversationName(targetUserName);
                if (TextUtils.isEmpty(conversationName)) {
                    final UserInfo targetInfo = (UserInfo) conversation
                            .getTargetInfo();
                    chat_title_txt.setText(targetInfo.getDisplayName());
                } else {
                    chat_title_txt.setText(conversationName);
                }
            }
        } else {
            conversation = JMessageClient.getGroupConversation(groupId);
            if (conversation == null) {
                conversation = Conversation.createGroupConversation(groupId);
            }
            if (conversation != null) {
                // Group ids are looked up in the local database as strings. If nothing is found,
                // the SDK group name is shown.
                String conversationName = getConversationName(groupId + "");
                if (TextUtils.isEmpty(conversationName)) {
                    GroupInfo targetInfo = (GroupInfo) conversation
                            .getTargetInfo();
                    chat_title_txt.setText(targetInfo.getGroupName());
                } else {
                    chat_title_txt.setText(conversationName);
                }
            }
        }
        // If neither lookup nor creation gave a conversation, the screen closes, because sending,
        // paging and event handling all use the conversation.
        if (conversation == null) {
            showToast("获取会话失败！");
            finish();
            return;
        }
        messageAdapter.setmConv(conversation);
        // Resets the page counter so getMessage fetches from offset 0 and clears the list before
        // filling it.
        index = 0;
        getMessage();
        messageAdapter.checkSendingImgMsg();
        messageAdapter.notifyDataSetChanged();
        // Jumps to the newest message after the first page is loaded.
        reMessage_list.scrollToPosition(mMessageList.size() - 1);
    }

    /**
     * 初始化 轻应用
     */
    private void initService() {
        // The service bar is only considered for single chats whose user name contains "_s_".
        // Group chats and other users get the normal edit bar.
        if (groupId == -1 && targetUserName != null && targetUserName.contains("_s_")) {//单聊
            fristMenus = new ArrayList<>();
            // With no first-level entries, the normal edit bar is shown and the service toggle
            // button is hidden.
            if (fristMenus == null || fristMenus.size() == 0) {
                lay_activity_chat_edit.setVisibility(View.VISIBLE);
                serviceLayout.setVisibility(View.GONE);
                serviceSureBtn.setVisibility(View.GONE);
            } else {
                lay_activity_chat_edit.setVisibility(View.GONE);
                serviceLayout.setVisibility(View.VISIBLE);
                serviceSureBtn.setVisibility(View.VISIBLE);
                // Each label is filled only when the menu has that many entries and the name is
                // not null. For example, with two entries the third label keeps its layout text.
                if (fristMenus.size() > 0 && fristMenus.get(0).getName() != null) {
                    serviceTxt01.setText(fristMenus.get(0).getName());
                }
                if (fristMenus.size() > 1 && fristMenus.get(1).getName() != null) {
                    serviceTxt02.setText(fristMenus.get(1).getName());
                }
                if (fristMenus.size() > 2 && fristMenus.get(2).getName() != null) {
                    serviceTxt03.setText(fristMenus.get(2).getName());
                }
                // A button without second-level entries loses its arrow icon.
                if (SecondMenu_01.size() == 0) {
                    serviceImg_01.setVisibility(View.GONE);
                }
                if (SecondMenu_02.size() == 0) {
                    serviceImg_02.setVisibility(View.GONE);
                }
                if (SecondMenu_03.size() == 0) {
                    serviceImg_03.setVisibility(View.GONE);
                }
                // A label that still equals the literal "标题" got no entry above, so its whole
                // button is hidden.
                if (serviceTxt01.getText().toString().equals("标题")) {
                    serviceBtn01.setVisibility(View.GONE);
                }
                if (serviceTxt02.getText().toString().equals("标题")) {
                    serviceBtn02.setVisibility(View.GONE);
                }
                if (serviceTxt03.getText().toString().equals("标题")) {
                    serviceBtn03.setVisibility(View.GONE);
                }
                // The service buttons get click listeners only on this branch, where the menu has
                // entries.
                serviceSureBtn.setOnClickListener(this);
                serviceNoBen.setOnClickListener(this);
                serviceBtn01.setOnClickListener(this);
                serviceBtn02.setOnClickListener(this);
                serviceBtn03.setOnClickListener(this);
            }
        } else {
            lay_activity_chat_edit.setVisibility(View.VISIBLE);
            serviceLayout.setVisibility(View.GONE);
            serviceSureBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps between the normal edit bar and the service bar, leaving exactly one of the two
     * visible.
     */
    private void showServiceMenu(boolean show) {
        if (show) {
            lay_activity_chat_edit.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.VISIBLE);
        } else {
            lay_activity_chat_edit.setVisibility(View.VISIBLE);
            serviceLayout.setVisibility(View.GONE);
        }
    }

    void initLinster() {
        face_switch_btn.setOnClickListener(this);
        img_chat_send.setOnClickListener(this);
        face_video_btn.setOnClickListener(this);
        face_add_btn.setOnClickListener(this);
        chat_crame.setOnClickListener(this);
        chat_photo.setOnClickListener(this);
        chat_file.setOnClickListener(this);
        chat_back.setOnClickListener(this);
        chat_info.setOnClickListener(this);
        // These three views route touches to onTouch, which closes panels, handles hold-to-talk,
        // or dismisses the keyboard.
        et_chat_content.setOnTouchListener(this);
        reMessage_list.setOnTouchListener(this);
        et_chat_video.setOnTouchListener(this);
        et_chat_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the send button only while the text is non-empty, and otherwise the voice
                // toggle. Clearing the box after a send runs this too, which brings the voice
                // toggle back.
                if (TextUtils.isEmpty(s.toString())) {
                    img_chat_send.setVisibility(View.GONE);
                    face_video_btn.setVisibility(View.VISIBLE);
                } else {
                    img_chat_send.setVisibility(View.VISIBLE);
                    face_video_btn.setVisibility(View.GONE);
                }
            }
        });
        smartRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // The row insert is announced after the refresh animation ends, not inside
                // onRefresh. loadSize rows were prepended by getMessage, so they are at positions
                // 0 to loadSize-1.
                messageAdapter.notifyItemRangeInserted(0, loadSize);
            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Moves to the next older page. finishRefresh then ends the animation, which
                // triggers onHeaderFinish.
                index++;
                getMessage();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * 分页获取消息
     */
    void getMessage() {
        // The offset is 0 on the first load; later it is the current list size, so the next older
        // block of pageSize follows. For example, with 10 messages loaded the second call asks for
        // up to 10 messages starting at offset 10. The size also counts messages added by sending
        // or receiving.
        List<cn.jpush.im.android.api.model.Message> messagesFromNewest = conversation.getMessagesFromNewest(index == 0 ? 0 : mMessageList.size(), pageSize);
        if (messagesFromNewest != null) {
            // A short page means the history is exhausted, so pulling is switched off. For
            // example, 7 results against a pageSize of 10 disables refresh.
            if (messagesFromNewest.size() < pageSize) {
                smartRefreshLayout.setEnableRefresh(false);
            }
            if (index == 0) {
                // Only the first page replaces the list. Later pages are added on top of what is
                // already there.
                mMessageList.clear();
            }
            for (cn.jpush.im.android.api.model.Message message : messagesFromNewest) {
                // The SDK returns newest first. Putting each message at index 0 reverses them: for
                // input [m10, m9, …, m1] the list starts m1, m2, …, m10, so the order stays oldest
                // first and the block sits above older content.
                mMessageList.add(0, message);
            }
            loadSize = messagesFromNewest.size();
        } else {
            smartRefreshLayout.setEnableRefresh(false);
            loadSize = 0;
        }
    }

    /**
     * 监听消息推送
     *
     * @param event
     */
    public void onEvent(MessageEvent event) {
        // The adapter, views and scroll position are only touched inside runOnUiThread, because
        // the event is not assumed to arrive on the UI thread.
        final cn.jpush.im.android.api.model.Message message = event.getMessage();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果是单聊界面收到Push，应该刷新会话，并且设置已读
                if (message.getTargetType() == ConversationType.single) {
                    UserInfo targetInfo = (UserInfo) message.getTargetInfo();
                    String userName = targetInfo.getUserName();
                    if (userName.equals(targetUserName)) {
                        cn.jpush.im.android.api.model.Message lastMessage = messageAdapter.getLastMessage();
                        int last = linearLayoutManager.findLastVisibleItemPosition();
                        // If the message has the same id as the adapter's last message, it is
                        // already in the list, so the rows are only redrawn instead of a duplicate
                        // being added. The view scrolls only if the user was already at the
                        // bottom.
                        if (lastMessage != null && message.getId() == lastMessage.getId()) {
                            messageAdapter.notifyDataSetChanged();
                            if (last == mMessageList.size() - 1) {
                                reMessage_list.scrollToPosition(mMessageList
                                        .size() - 1);
                            }
                        } else {
                            messageAdapter.addMessageData(message);
                            // After adding, the old last position is size-2, so this checks
                            // whether the user was at the bottom. For example, with 20 messages
                            // and row 19 visible, the size becomes 21 and 19 equals 21-2, so it
                            // scrolls to row 20.
                            if (last == mMessageList.size() - 2) {
                                reMessage_list.scrollToPosition(mMessageList
                                        .size() - 1);
                            }
                        }
                        // The message was shown on an open screen, so the conversation's unread
                        // count is cleared.
                        conversation.resetUnreadCount();
                    }

                } else {//群聊
                    // Group chat: the message is matched by group id against this screen's
                    // groupId.
                    long id = ((GroupInfo) message.getTargetInfo()).getGroupID();
                    if (id == groupId) {
                        cn.jpush.im.android.api.model.Message lastMessage = messageAdapter.getLastMessage();
                        int last = linearLayoutManager.findLastVisibleItemPosition();
                        if (lastMessage != null && message.getId() == lastMessage.getId()) {
                            messageAdapter.notifyDataSetChanged();
                            if (last == mMessageList.size() - 1) {
                                reMessage_list.scrollToPosition(mMessageList
                                        .size() - 1);
                            }
                        } else {
                            messageAdapter.addMessageData(message);
                            if (last == mMessageList.size() - 2) {
                                reMessage_list.scrollToPosition(mMessageList
                                        .size() - 1);
                            }
                        }
                        conversation.resetUnreadCount();
                    }
                }
            }
        });
    }

    /**
     * 监听离线消息
     *
     * @param event
     */
    public void onEventMainThread(OfflineMessageEvent event) {
        // This local variable hides the field of the same name. It is the conversation the offline
        // batch belongs to, not necessarily the one on screen.
        Conversation conversation = event.getConversation();
        if (conversation.getType().equals(ConversationType.single)) {
            UserInfo targetInfo = (UserInfo) conversation.getTargetInfo();
            String userName = targetInfo.getUserName();
            String appKey = targetInfo.getAppKey();
            if (userName.equals(targetUserName)) {
                List<cn.jpush.im.android.api.model.Message> offlineMessageList = event
                        .getOfflineMessageList();
                if (offlineMessageList != null && offlineMessageList.size() > 0) {
                    // A matching batch of offline messages is handed to the adapter in one call,
                    // then the view jumps to the newest message.
                    messageAdapter.addMessageListData(offlineMessageList);
                    reMessage_list.scrollToPosition(mMessageList.size() - 1);
                }
            }
        } else {
            long groupID = ((GroupInfo) conversation.getTargetInfo())
                    .getGroupID();
            // Group batches are accepted only for this screen's group id.
            if (groupId == groupID) {
                List<cn.jpush.im.android.api.model.Message> offlineMessageList = event
                        .getOfflineMessageList();
                if (offlineMessageList != null && offlineMessageList.size() > 0) {
                    messageAdapter.addMessageListData(offlineMessageList);
                    reMessage_list.scrollToPosition(mMessageList.size() - 1);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop 注销了消息监听并退出了会话（拍照、选文件后回来），这里重新注册、进入
        JMessageClient.registerEventReceiver(this);
        // On the first start this repeats what init already did. After returning from the camera
        // or a picker, it restores what onStop undid.
        if (groupId == -1) {
            JMessageClient.enterSingleConversation(targetUserName);
        } else {
            JMessageClient.enterGroupConversation(groupId);
        }
    }

    @Override
    protected void onStop() {
        // While the screen is stopped, no events reach this activity and the SDK is told no
        // conversation is open.
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.exitConversation();
        super.onStop();
    }

    private void initFacePage() {
        List<View> listViews = new ArrayList<View>();
        // Builds six emoji grid pages, each with a FaceAdapter for its page index.
        for (int i = 0; i < 6; i++) {
            listViews.add(getGridView(i));
        }
        // The pager is passed to its adapter, and the indicator is bound to the pager so dots
        // follow page changes.
        FacePageAdeapter adAdapter = new FacePageAdeapter(listViews, face_pager);
        face_pager.setAdapter(adAdapter);
        face_pager.setCurrentItem(mCurrentPage);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(face_pager);
        adAdapter.notifyDataSetChanged();

        face_ll.setVisibility(View.GONE);
        // The listener is set on the indicator because the indicator is bound to the pager, and
        // the current page is recorded for emoji index math.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                mCurrentPage = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    private GridView getGridView(int i) {
        GridView gv = new GridView(this);
        // Seven columns per emoji page. Selector and background are transparent, so tapped cells
        // show no highlight.
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setBackgroundColor(Color.TRANSPARENT);
        gv.setCacheColorHint(0);
        gv.setHorizontalSpacing(10);
        gv.setVerticalSpacing(1);
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceAdapter(this, i));
        // Consumes move events so the grid does not scroll on its own.
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The cell at position MyApplication.NUM is the delete key, so each page holds NUM
                // emoji followed by that key.
                if (position == MyApplication.NUM) {// 删除键的位置
                    int selection = et_chat_content.getSelectionStart();
                    String text = et_chat_content.getText().toString();
                    // Deletes a whole emoji token when the character before the cursor is "]". For
                    // example, with "hi[smile]" and the cursor at 9, text2 is "]" and lastIndexOf
                    // finds "[" at 2, so 2 to 9 is removed, leaving "hi". Otherwise one character
                    // is removed, and at cursor 0 nothing is removed.
                    if (selection > 0) {
                        String text2 = text.substring(selection - 1, selection);
                        int end = text.lastIndexOf("[", selection - 1);
                        if ("]".equals(text2) && end >= 0) {
                            et_chat_content.getText().delete(end, selection);
                            return;
                        }
                        et_chat_content.getText().delete(selection - 1, selection);
                    }
                } else {
                    try {
                        // Overall emoji index is page times NUM plus position. For example, page
                        // 1, position 3 gives NUM + 3.
                        int count = mCurrentPage * MyApplication.NUM + position;
                        // The drawable id is taken from the same map's values() at this index, so
                        // it lines up with mFaceMapKeys.get(count) from that map's key set.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), (Integer) MyApplication.getInstance().getFaceMap().values().toArray()[count]);
                        if (bmp != null) {
                            int imgWidth = bmp.getWidth();
                            int imgHeight = bmp.getHeight();
                            // Scales the emoji to 60 by 60 pixels. For example, a 120 by 120
                            // bitmap gets a scale of 0.5 on each axis.
                            int newWidth = 60; //缩放表情的尺寸
                            int newHeight = 60;
                            // 计算缩放比例
                            float scaleWidth = ((float) newWidth) / imgWidth;
                            float scaleHeight = ((float) newHeight) / imgHeight;
                            // 取得想要缩放的matrix参数
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            // 得到新的图片
                            Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, imgWidth, imgHeight, matrix, true);

                            ImageSpan imageSpan = new ImageSpan(MessageActivity.this, bitmap);
                            String str = mFaceMapKeys.get(count);
                            SpannableString spannableString = new SpannableString(str);
                            // The image covers the key from its first "[" through its first "]".
                            // The text keeps the key itself, so the token-deletion logic and the
                            // sent message both see the bracketed key.
                            spannableString.setSpan(imageSpan, str.indexOf('['), str.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // append adds the emoji at the end of the text, not at the cursor.
                            et_chat_content.append(spannableString);
                        } else {
                            // Without a bitmap, the key text is inserted at the cursor and the
                            // cursor is moved just past it.
                            String str = et_chat_content.getText().toString();
                            int index = et_chat_content.getSelectionStart();
                            StringBuilder stringBuilder = new StringBuilder(str);
                            stringBuilder.insert(index, mFaceMapKeys.get(count));
                            et_chat_content.setText(stringBuilder.toString());
                            et_chat_content.setSelection(index + mFaceMapKeys.get(count).length());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        return gv;
    }

    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE consumes it; returning false for other actions
                // lets taps reach the item click listener.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_back:
                finish();
                break;
            case R.id.chat_lightapp_01:
                // Each service button passes its second-level list and its position in fristMenus.
                showSecondMenu(SecondMenu_01, 0, v);
                break;
            case R.id.chat_lightapp_02:
                showSecondMenu(SecondMenu_02, 1, v);
                break;
            case R.id.chat_lightapp_03:
                showSecondMenu(SecondMenu_03, 2, v);
                break;
            case R.id.chat_lightapp_no:
                showServiceMenu(false);
                break;
            // Resets the input area to plain text mode: keyboard requested, emoji and more panels
            // closed, voice mode off. Then the service bar replaces the edit bar.
            case R.id.chat_lightapp_sure:
                //显示键盘  表情、其他图标回复未点击状态
                closeInput();
                face_ll.setVisibility(View.GONE);
                face_switch_btn.setImageResource(R.mipmap.chat_expression);
                et_chat_content.setVisibility(View.VISIBLE);
                et_chat_video.setVisibility(View.GONE);
                mIsVideShow = false;
                face_video_btn.setImageResource(R.mipmap.chat_iconvoice);
                //界面切换
                mIsFaceShow = false;
                mInputMethodManager.showSoftInput(et_chat_content,
                        InputMethodManager.SHOW_IMPLICIT);
                face_add_btn.setImageResource(R.mipmap.chat_iconmore);
                file_ll.setVisibility(View.GONE);
                mIsMenuShow = false;

                showServiceMenu(true);
                break;
            case R.id.chat_info:
                // 点击个人信息
                String title = chat_title_txt.getText().toString();
                if (groupId != -1) {//群聊
                } else {//单聊
                    if (targetUserName.contains("_c_") || targetUserName.contains("_m_")) {

                    } else if (targetUserName.contains("_s_") ) {

                    }
                }
                break;
            case R.id.face_video_btn:
                // Enters voice mode: the text box is replaced by the hold-to-talk button, and the
                // emoji and more panels close. The else branch goes back to text and forces the
                // keyboard up.
                if (!mIsVideShow) {
                    et_chat_content.setVisibility(View.GONE);
                    et_chat_video.setVisibility(View.VISIBLE);
                    mIsVideShow = true;
                    face_video_btn.setImageResource(R.mipmap.chat_iconinput);
                    face_ll.setVisibility(View.GONE);
                    face_switch_btn
                            .setImageResource(R.mipmap.chat_expression);
                    face_add_btn.setImageResource(R.mipmap.chat_iconmore);
                    file_ll.setVisibility(View.GONE);
                    mIsMenuShow = false;
                } else {// 取消按钮
                    et_chat_content.setVisibility(View.VISIBLE);
                    et_chat_video.setVisibility(View.GONE);
                    mIsVideShow = false;
                    mInputMethodManager.showSoftInput(et_chat_content,
                            InputMethodManager.SHOW_FORCED);
                    face_video_btn.setImageResource(R.mipmap.chat_iconvoice);
                }
                break;
            // 表情切换
            case R.id.face_switch_btn:
                // Opening the emoji panel hides the keyboard, pauses the UI thread for 80 ms, then
                // shows face_ll and resets the more panel and voice mode. Closing it asks for the
                // keyboard again.
                if (!mIsFaceShow) {
                    mInputMethodManager.hideSoftInputFromWindow(
                            et_chat_content.getWindowToken(), 0);
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    face_switch_btn.setImageResource(R.mipmap.chat_iconinput);
                    face_ll.setVisibility(View.VISIBLE);
                    la_ohter.setVisibility(View.VISIBLE);
                    mIsFaceShow = true;
                    face_add_btn.setImageResource(R.mipmap.chat_iconmore);
                    file_ll.setVisibility(View.GONE);
                    mIsMenuShow = false;
                    et_chat_content.setVisibility(View.VISIBLE);
                    et_chat_video.setVisibility(View.GONE);
                    mIsVideShow = false;
                    face_video_btn.setImageResource(R.mipmap.chat_iconvoice);
                } else {
                    face_ll.setVisibility(View.GONE);
                    face_switch_btn
                            .setImageResource(R.mipmap.chat_expression);
                    mInputMethodManager.showSoftInput(et_chat_content, 0);
                    mIsFaceShow = false;
                }
                break;
            case R.id.face_add_btn:
                // 切换加号按钮
                if (!mIsMenuShow) {
                    mInputMethodManager.hideSoftInputFromWindow(
                            et_chat_content.getWindowToken(), 0);
                    file_ll.setVisibility(View.VISIBLE);
                    la_ohter.setVisibility(View.VISIBLE);
                    mIsMenuShow = true;
                    face_add_btn.setImageResource(R.mipmap.chat_iconinput);
                    face_ll.setVisibility(View.GONE);
                    face_switch_btn
                            .setImageResource(R.mipmap.chat_expression);
                    et_chat_content.setVisibility(View.VISIBLE);
                    et_chat_video.setVisibility(View.GONE);
                    mIsVideShow = false;
                    face_video_btn.setImageResource(R.mipmap.chat_iconvoice);
                    mIsFaceShow = false;
                } else {
                    mInputMethodManager.showSoftInput(et_chat_content, InputMethodManager.SHOW_IMPLICIT);
                    face_add_btn.setImageResource(R.mipmap.chat_iconmore);
                    file_ll.setVisibility(View.GONE);
                    mIsMenuShow = false;
                }
                break;
            // 点击发送按钮
            case R.id.img_chat_send:
                // Sends the box text as-is, with a read receipt requested. The message goes into
                // the list right away, then the box is cleared, which switches the send button
                // back to the voice toggle.
                cn.jpush.im.android.api.model.Message message = conversation.createSendTextMessage(et_chat_content.getText().toString());
                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(message, options);
                messageAdapter.addMessageData(message);
                et_chat_content.setText("");
                // Puts the newest message at the top edge of the list with no offset.
                linearLayoutManager.scrollToPositionWithOffset((mMessageList.size() - 1), 0);
                break;
            case R.id.chat_crame:
                Intent cameraintent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture path is kept in a field because onActivityResult for request 119
                // reads it. The camera app writes the photo there through EXTRA_OUTPUT.
                PhotoPath = AppConfig.SAVE_IMG_PATH + File.separator
                        + getSystemTime() + ".jpg";

                // 激活照相应用程序
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(PhotoPath)));
                // Request codes: 119 for camera, 120 for gallery, and CHOOSE_FILE for any file.
                // onActivityResult branches on these.
                startActivityForResult(cameraintent, 119);
                break;
            case R.id.chat_photo:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 120);
                break;
            case R.id.chat_file:
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                // Accepts any MIME type, so any document can be sent as a file message.
                fileIntent.setType("*/*");
                startActivityForResult(fileIntent, CHOOSE_FILE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            // Tapping the text box requests the keyboard, closes both panels and jumps to the
            // newest message. Falling through to return false lets the EditText handle the touch
            // as usual.
            case R.id.et_chat_content:
                // 点击输入框，变为编辑状态，表情或其他图标为未选中
                mInputMethodManager.showSoftInput(et_chat_content, 0);
                face_switch_btn.setImageResource(R.mipmap.chat_expression);
                face_ll.setVisibility(View.GONE);
                mIsFaceShow = false;
                face_add_btn.setImageResource(R.mipmap.chat_iconmore);
                file_ll.setVisibility(View.GONE);
                la_ohter.setVisibility(View.GONE);
                mIsMenuShow = false;
                reMessage_list.scrollToPosition(mMessageList.size() - 1);

                break;
            case R.id.et_chat_video:
                try {
                    // Hold-to-talk: ACTION_DOWN starts recording and returns true so the view
                    // keeps getting events for this gesture, including ACTION_UP, which stops and
                    // sends. Any exception from either step shows a toast.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //开始按住录音
                        startRecording();
                        v.setBackgroundResource(R.drawable.chat_inputtextdown);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        stopRecording();
                        v.setBackgroundResource(R.drawable.chat_inputtext);
                        return false;
                    }
                } catch (Exception e) {
                    showToast("录音失败");
                }

                break;
            case R.id.message_list:
                // Touching the list hides the keyboard and both panels. Returning false lets the
                // list still scroll.
                mInputMethodManager.hideSoftInputFromWindow(et_chat_content
                        .getWindowToken(), 0);
                face_switch_btn.setImageResource(R.mipmap.chat_expression);
                face_ll.setVisibility(View.GONE);
                mIsFaceShow = false;
                face_add_btn.setImageResource(R.mipmap.chat_iconmore);
                file_ll.setVisibility(View.GONE);
                la_ohter.setVisibility(View.GONE);
                mIsMenuShow = false;
                reMessage_list.invalidate();
                break;


            default:
                break;
        }
        return false;
    }


    private void showSecondMenu(

            final List<ServiceMenu> secondMenu, int orderby, View v) {
        // The first-level entry is looked up by the button's position, so orderby must be below
        // fristMenus.size().
        final int first_id = fristMenus.get(orderby).getID();
        showMenu(orderby, secondMenu, first_id, v);
    }

    private void showMenu(final int orderby, final List<ServiceMenu> secondMenu, int first_id, View v) {
        String httpurl = "";
        httpurl = fristMenus.get(orderby).getUrl();
        // A non-empty second-level list opens a popup under the button. Otherwise the first-level
        // URL is opened in the web view.
        if (secondMenu != null && secondMenu.size() != 0) {
            showPopupWindows(secondMenu, v);

        } else {
            //直接显示网页  参数拼接<d=数据库名>&<n=登录用户名>&<p=密码>&u=url)
            if (fristMenus.get(orderby).getLogin()) {//需要登录
                try {
                    httpurl = URLEncoder.encode(httpurl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpurl = "https://webapp.example" + "/Adminlogin.aspx?"
                        + "d=" + Account.companyId + "&n=" + Uri.encode(Account.loginName) + "&p=" + Uri.encode(Account.loginPassword) + "&u=" + httpurl;
            }
            showWebInfo(httpurl);
        }
    }

    /**
     * 显示二级菜单
     */
    private void showPopupWindows(List<ServiceMenu> secondmenu, View target) {
        // One row is inflated per second-level entry. Tapping a row opens that entry's URL and
        // dismisses the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.service_layout, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.service_layout);
        PopupWindow mWindow = new PopupWindow(this);
        for (final ServiceMenu second : secondmenu) {
            View v = LayoutInflater.from(this).inflate(R.layout.service_menu, null);
            TextView txt = (TextView) v.findViewById(R.id.service_menu_name);
            txt.setText(second.getName());
            layout.addView(v);

            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWebInfo(second.getUrl());
                    mWindow.dismiss();
                }
            });
        }
        mWindow.setContentView(view);
        mWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable, so a tap outside the popup
        // dismisses it.
        mWindow.setBackgroundDrawable(new PaintDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.update();
        // The popup is one third of the screen width minus 100 pixels. For example, 1080 gives
        // (1080 - 100) / 3 = 326 after integer division.
        mWindow.setWidth((ScreenSizeUtils.getInstance(this).getScreenWidth() - 100) / 3);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.showAsDropDown(target, 0, 10);
    }

    private void showWebInfo(String httpurl) {
        // ChatWebview receives the address in the "httpurl" extra.
        Intent intent = new Intent(MessageActivity.this, ChatWebview.class);
        intent.putExtra("httpurl", httpurl);
        startActivity(intent);
    }

    /**
     * PhotoPath is set by the camera click and read in onActivityResult. AutoFilePath is set by
     * startRecording and read by stopRecording.
     */
    private String PhotoPath, AutoFilePath;

    /**
     * Hands the new message's id to the adapter, then jumps to the newest row. It is shared by the
     * image, voice and file send paths.
     */
    private void handleSendMsg(int msgId) {
        messageAdapter.setSendMsgs(msgId);
        reMessage_list.scrollToPosition(mMessageList.size() - 1);
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries the compressed image file. An image message is created from it
                // and passed to handleSendMsg; a missing file is only logged.
                case 1:
                    File file = (File) msg.obj;
                    L.e("进入发送");
                    try {
                        cn.jpush.im.android.api.model.Message message = conversation.createSendImageMessage(file);
                        handleSendMsg(message.getId());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

                // what 2 means compression failed on the worker thread, so a failure toast is
                // shown.
                case 2:

                    L.e("压缩失败");
                    showToast("发送失败");
                    break;
            }
        }

    };

    // **************************************************录音***************************************************************

    private ImageView mic_imgview;
    private MediaRecorder mRecorder;
    /**
     * Volume icons from quietest to loudest, chosen by updateMicStatus.
     */
    private int[] micimg = {R.drawable.voice_vol01, R.drawable.voice_vol02,
            R.drawable.voice_vol03, R.drawable.voice_vol04,
            R.drawable.voice_vol05};
    private long startTime;
    private long endTime;
    /**
     * BASE divides the raw amplitude before the decibel conversion. SPACE is the delay in
     * milliseconds between volume samples.
     */
    private int BASE = 600;
    private int SPACE = 200;// 间隔取样时间
    /**
     * True while the recorder is running. onDestroy uses it to decide whether the recorder still
     * needs releasing.
     */
    private boolean isRessss = false;

    DialogUtil dialogUtil = new DialogUtil(this);

    private void startRecording() {
        try {
            L.i("开始录音");
            isRessss = true;
            // Each recording gets a new .amr file named by the current time. The folder and the
            // empty file are created first if they do not exist.
            AutoFilePath = AppConfig.SAVE_AUTO_PATH + File.separator
                    + getSystemTime() + ".amr";
            File path = new File(AppConfig.SAVE_AUTO_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            File file = new File(AutoFilePath);
            if (!file.exists()) {
                L.i("创建文件" + file.getAbsolutePath());
                file.createNewFile();
            }
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, output file and encoder are
            // set before prepare(), and start() comes after prepare().
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

            mRecorder.setOutputFile(file.getAbsolutePath());

            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            mRecorder.prepare();
            mRecorder.start();

            // The start time in milliseconds; stopRecording subtracts it from the end time to get
            // the duration.
            startTime = getSystemTime();
            chat_mic_layout.setVisibility(View.VISIBLE);

            // Starts the volume polling loop, which repeats every SPACE milliseconds while
            // mRecorder is non-null.
            updateMicStatus();
        } catch (IllegalStateException e) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            e.printStackTrace();
            L.e("录音失败3");
            showToast("录音失败");
            chat_mic_layout.setVisibility(View.GONE);
            isRessss = false;
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.reset();
                mRecorder.release();
            }
            mRecorder = null;
            e.printStackTrace();
            L.e("录音失败4");
            showToast("录音失败");
            chat_mic_layout.setVisibility(View.GONE);
            isRessss = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recorder still running when the screen is destroyed is released here. Otherwise the
        // field is just cleared.
        if (isRessss) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        } else {
            mRecorder = null;
        }

        FileTools.stopPlaying(null, null);
        // Unregisters the receiver and exits the conversation again at destroy, as onStop does.
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.exitConversation();
    }

    @Override
    protected int initRansulcent() {
        return Color.parseColor("#00658f");
    }

    private long stopRecording() {
        L.d("停止录音");
        isRessss = false;
        endTime = getSystemTime();
        // The duration is in milliseconds. Over 1000 ms the clip is sent with whole seconds as its
        // length: for example, 3500 ms gives 3. Anything shorter is discarded with a "too short"
        // toast.
        long secondsDuetime = (endTime - startTime);
        if (secondsDuetime > 1000) {
            // The recorder is stopped and released before the file is read, so the AMR file is
            // complete when the voice message is created.
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
            chat_mic_layout.setVisibility(View.GONE);
            mRecorder = null;
            File file = new File(AutoFilePath);
            cn.jpush.im.android.api.model.Message message = null;
            try {
                message = conversation.createSendVoiceMessage(file, (int) (secondsDuetime / 1000));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            handleSendMsg(message.getId());

        } else {
            L.d("录音时间太短");
            chat_mic_layout.setVisibility(View.GONE);
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            showToast("录音时间太短");
        }
        return secondsDuetime;

    }

    private void updateMicStatus() throws Exception {
        if (mRecorder != null && mic_imgview != null) {
            // ratio is the peak amplitude since the last call divided by BASE, and db is
            // 20·log10(ratio) only when ratio is above 1. For example, an amplitude of 6000 gives
            // ratio 10, db 20 and level 5, which picks micimg[4]. An amplitude of 1800 gives ratio
            // 3, db 9 and level 2, which picks micimg[1].
            int ratio = mRecorder.getMaxAmplitude() / BASE;
            int db = 0;
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));

            L.d("分贝值：" + db + "     " + Math.log10(ratio));
            // Levels above 5 match no case, so the icon stays as it was. That starts at db 24,
            // meaning a ratio of 16 or an amplitude of at least 9600.
            switch (db / 4) {
                case 0:
                    mic_imgview.setImageResource(micimg[0]);
                    break;
                case 1:
                    mic_imgview.setImageResource(micimg[0]);
                    break;
                case 2:
                    mic_imgview.setImageResource(micimg[1]);
                    break;
                case 3:
                    mic_imgview.setImageResource(micimg[2]);
                    break;
                case 4:
                    mic_imgview.setImageResource(micimg[3]);
                    break;
                case 5:
                    mic_imgview.setImageResource(micimg[4]);
                    break;
            }
            // Schedules the next sample. post of a Runnable runs it directly without going through
            // handleMessage, and the loop ends once stopRecording sets mRecorder to null.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }

    }

    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            try {
                // Any exception during a sample hides the mic overlay and removes pending
                // callbacks, which stops the polling loop.
                updateMicStatus();
            } catch (Exception e) {
                L.e("录音失败5");
                showToast("录音失败");
                e.printStackTrace();
                chat_mic_layout.setVisibility(View.GONE);
                mHandler.removeCallbacks(mUpdateMicStatusTimer);
            }

        }
    };

    // **************************************************录音***************************************************************

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * File-picker request code, distinct from 119 and 120 so onActivityResult can tell the three
     * sources apart.
     */
    private static final int CHOOSE_FILE = 0x14;


    /**
     * 处理拍照、相册、文件选择的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelling the camera or a picker does nothing.
        if (resultCode == RESULT_OK) {
            L.d("获取文件成功");
            switch (requestCode) {
                case 119:
                    // Camera: the photo is handled only if the file at PhotoPath was written. It
                    // is compressed to a new .png on a worker thread, and the result goes to
                    // mHandler as what 1, or as what 2 on any exception.
                    if (new File(PhotoPath).exists()) {
                        new Thread() {
                            public void run() {
                                try {
                                    File compress = PhotoHelp.compressImage(
                                            PhotoPath, AppConfig.SAVE_IMG_PATH
                                                    + File.separator
                                                    + getSystemTime() + ".png");
                                    Message msg = new Message();
                                    msg.obj = compress;
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    mHandler.sendEmptyMessage(2);
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                    }
                    break;
                case 120:
                    // Gallery: the picked image's path is resolved and compressed on a worker
                    // thread, then reported to mHandler in the same way as camera photos.
                    if (data != null) {
                        new Thread() {
                            public void run() {
                                try {
                                    File compress = PhotoHelp.compressImage(
                                            getFiel(data),
                                            AppConfig.SAVE_IMG_PATH
                                                    + File.separator
                                                    + getSystemTime() + ".png");
                                    Message msg = new Message();
                                    msg.obj = compress;
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    mHandler.sendEmptyMessage(2);
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                    }
                    break;
                case CHOOSE_FILE:
                    // The file path comes from FileUtils.getPath, with the URI's own path as a
                    // fallback. The current time in milliseconds becomes the file name passed to
                    // createSendFileMessage.
                    String filePath = FileUtils.getPath(this, data.getData());
                    if (filePath == null) {
                        filePath = data.getData().getPath();
                    }
                    L.e("filePath = " + filePath);
                    String FileName = System.currentTimeMillis() + "";
                    cn.jpush.im.android.api.model.Message message = null;
                    try {
                        message = conversation.createSendFileMessage(new File(filePath), FileName);
                        handleSendMsg(message.getId());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (JMFileSizeExceedException e) {
                        e.printStackTrace();
                        showToast("文件过大，发送失败");
                    }

                    break;
            }
        }
    }

    private String getFiel(Intent data) {
        Uri originalUri = data.getData();
        // Reads the MediaStore DATA column for the picked URI. If that is null, FileUtils.getPath
        // resolves the path instead.
        Cursor cursor = managedQuery(originalUri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String img_path = cursor.getString(column_index);
        if (img_path == null) {
            img_path = FileUtils.getPath(this, originalUri);
        }
        L.d("img_path = " + img_path);
        return img_path;
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * 获取 管理员 或 行商名称
     *
     * @param targetUserName
     * @return
     */
    public String getConversationName(String targetUserName) {
        // Looks up a local name in this order: manager name, then IM group name, then member name.
        // A null from the last lookup becomes "", so callers can use TextUtils.isEmpty to fall
        // back to SDK names.
        String name = "";
        name = DBManager.getInstance().getManagerName(targetUserName);
        if (TextUtils.isEmpty(name)) {
            name = DBManager.getInstance().getIMGroupName(targetUserName);
        }
        if (TextUtils.isEmpty(name)) {
            name = DBManager.getInstance().getMemberName(targetUserName);
            if (name == null) {
                name = "";
            }
        }
        return name;
    }

    /**
     * 发送消息
     *
     * @param message
     * @param messageType
     */
    public void sendMessage(final String message, final String messageType) {

        // Wraps the content and category in MessageData and sends it as a JSON text message with a
        // read receipt. It runs on the UI thread because it changes the adapter list and scrolls,
        // whatever thread the caller is on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageData messageData = new MessageData();
                messageData.setMessageContent(message);
                messageData.setMessageCategory(messageType);
                cn.jpush.im.android.api.model.Message sendTextMessage = conversation.createSendTextMessage(JsonUtil.toJson(messageData));
                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(sendTextMessage, options);
                messageAdapter.addMessageData(sendTextMessage);
                linearLayoutManager.scrollToPositionWithOffset((mMessageList.size() - 1), 0);
            }
        });

    }

    public void showToast(String string) {
        Toast.makeText(MessageActivity.this, string, Toast.LENGTH_SHORT).show();
    }

    public long getSystemTime() {
        // Wall-clock milliseconds, used both for unique file names and for measuring recording
        // length.
        return System.currentTimeMillis();
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard through the focused view's window token, and only when some view has
        // focus.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
