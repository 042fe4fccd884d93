/*
 * Tests the IM chat screen, MessageActivity, by injecting messages with
 * JMessageClient.receiveSingleMessage and receiveGroupMessage. The screen is started from the
 * intent that MessageActivity.show or a notification click produces. Rows are read from its
 * MessageAdapter and its laid-out RecyclerView. Every screen built by open is kept in opened and
 * taken through pause, stop and destroy by closeChats after each test. Input is simulated through
 * clicks, face-panel item clicks, touch events and activity results delivered with Robolectric
 * shadows. waitUntil then lets sends and loads finish before counts are checked.
 */
package com.sybevik.pm.jpush;

import static com.sybevik.pm.StandIn.laidOut;
import static com.sybevik.pm.StandIn.login;
import static com.sybevik.pm.activity.MainTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sybevik.pm.MyApplication;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.jpush.adapter.MessageAdapter;
import com.sybevik.pm.jpush.view.JazzyViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

/** IM chat with a colleague or a group on the JMessage stand-in; a clicked notification opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Controllers for every chat screen opened in a test, in opening order. The camera step drives
     * index 0's lifecycle, and closeChats ends them all.
     */
    private final List<ActivityController<MessageActivity>> opened = new ArrayList<>();

    @Test
    public void chatWithAColleagueSendsTextFacePhotoVoiceAndFile() throws Exception {
        login("13800000002"); // 李娜; the main screen syncs the colleagues
        Activity main = openMain();
        // Twelve incoming messages, two more than the first page of ten, so two are left for a
        // pull.
        for (int i = 1; i <= 12; i++) {
            JMessageClient.receiveSingleMessage("1016_m_1", new TextContent("消息" + i)); // 张伟
        }
        MessageActivity.show(main, "1016_m_1");
        MessageActivity chat = open(shadowOf(main).getNextStartedActivity());
        assertEquals("张伟", ((TextView) chat.findViewById(R.id.chat_title_txt)).getText().toString());
        for (int id : new int[] {R.id.chat_back, R.id.chat_info}) { // 返回 and 详情 read white on the blue bar
            assertEquals(Color.WHITE, ((TextView) chat.findViewById(id)).getCurrentTextColor());
        }
        RecyclerView list = chat.findViewById(R.id.message_list);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // The first page holds the newest ten, so with twelve messages row 0 is 消息3.
        assertEquals("消息3", text(adapter.getData().get(0)));
        assertEquals(10, adapter.getItemCount());

        // pulling down loads the two older ones; then there is nothing more to pull
        SmartRefreshLayout pull = chat.findViewById(R.id.smartRefresh);
        // The first pull starts a refresh that brings the two older messages. The second call
        // returning false shows that no further pull starts.
        assertTrue(pull.autoRefresh());
        StandIn.waitUntil(() -> adapter.getItemCount() == 12);
        assertEquals("消息1", text(adapter.getData().get(0)));
        assertFalse(pull.autoRefresh());

        // text with a face from the face panel
        EditText input = chat.findViewById(R.id.et_chat_content);
        input.setText("你好");
        // The cursor sits at the end of the text, so the face is inserted after it, giving
        // 你好[f001].
        input.setSelection(2); // the cursor after the typed text
        StandIn.click(chat.findViewById(R.id.face_switch_btn));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.face_ll).getVisibility());
        GridView faces = facePage(chat);
        // Item 1 of the first face page inserts that face's bracketed code at the cursor.
        faces.performItemClick(null, 1, 1);
        assertEquals("你好[f001]", input.getText().toString());
        faces.performItemClick(null, MyApplication.NUM, MyApplication.NUM); // the delete key removes a whole face
        assertEquals("你好", input.getText().toString());
        // Face 0 is added and the text sent, so the first sent message reads 你好[f000] and the
        // input is emptied.
        faces.performItemClick(null, 0, 0);
        StandIn.click(chat.findViewById(R.id.img_chat_send));
        assertEquals("", input.getText().toString());

        // a photo taken with the camera
        StandIn.click(chat.findViewById(R.id.face_add_btn));
        StandIn.click(chat.findViewById(R.id.chat_crame));
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names its output file through EXTRA_OUTPUT. A small 64 by 48 JPEG is
        // written there, after creating the parent directories.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<MessageActivity> screen = opened.get(0);
        // The screen is stopped and restarted so that the result arrives between restart and
        // resume, the order an activity sees when returning from the camera.
        screen.pause().stop(); // the camera covers the chat
        screen.restart();
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        screen.resume();
        // Each send adds one row. The text made 13 and the photo 14; voice and file bring it to
        // 16, and the reply to 17.
        StandIn.waitUntil(() -> adapter.getItemCount() == 14);

        // a voice message, held for more than a second
        StandIn.click(chat.findViewById(R.id.face_video_btn));
        View hold = chat.findViewById(R.id.et_chat_video);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // Pressing the record button shows the mic overlay. Holding past 1100 ms before release
        // gives a voice message with a duration of at least one second, checked later.
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_mic_layout).getVisibility());
        long pressed = System.currentTimeMillis();
        StandIn.waitUntil(() -> System.currentTimeMillis() - pressed > 1100);
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, chat.findViewById(R.id.chat_mic_layout).getVisibility());

        // a file
        StandIn.click(chat.findViewById(R.id.face_add_btn));
        StandIn.click(chat.findViewById(R.id.chat_file));
        ShadowActivity.IntentForResult choose = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.intent.getAction());
        File doc = file("交接记录.txt");
        // The chooser result carries the file's URI as its data. The sent FileContent keeps that
        // file's absolute path.
        shadowOf(chat).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        StandIn.waitUntil(() -> adapter.getItemCount() == 16);

        // 张伟 answers while the chat is open (again, after the camera)
        JMessageClient.receiveSingleMessage("1016_m_1", new TextContent("收到"));
        StandIn.waitUntil(() -> adapter.getItemCount() == 17);
        // The reply arrives while the chat is open, so the conversation's unread count stays zero.
        assertEquals(0, JMessageClient.getSingleConversation("1016_m_1").getUnReadMsgCnt());

        // Rows 12 to 16 are the four sends in order, followed by the reply. Rows 0 to 11 are the
        // history.
        List<Message> shown = adapter.getData().subList(12, 17);
        assertEquals(ContentType.text, shown.get(0).getContentType());
        assertEquals("你好[f000]", text(shown.get(0)));
        assertEquals(ContentType.image, shown.get(1).getContentType());
        assertEquals(ContentType.voice, shown.get(2).getContentType());
        assertTrue(((VoiceContent) shown.get(2).getContent()).getDuration() >= 1);
        assertEquals(ContentType.file, shown.get(3).getContentType());
        assertEquals(doc.getAbsolutePath(), ((FileContent) shown.get(3).getContent()).getLocalPath());
        for (Message sent : shown.subList(0, 4)) {
            assertEquals(MessageStatus.send_success, sent.getStatus());
        }
        assertEquals(MessageStatus.receive_success, shown.get(4).getStatus());
        laidOut(list); // sent rows on the right
        // Position 15 is the sent file, shown in the right-hand file view.
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(15).findViewById(R.id.chat_right_file).getVisibility());
        assertEquals("收到", text(list, 16, R.id.chat_left_msg));
    }

    @Test
    public void aClickedNotificationOpensItsChat() {
        login("13800000002");
        // Each receive returns its Message, kept so its notification can be clicked later.
        Message single = JMessageClient.receiveSingleMessage("1016_m_5", new TextContent("在吗"));
        Message group = JMessageClient.receiveGroupMessage(10001002L, "1016_m_1", new TextContent("下午开会"));
        assertEquals(1, JMessageClient.getSingleConversation("1016_m_5").getUnReadMsgCnt());

        // Clicking a single-chat notification starts MessageActivity from the application context
        // and clears that conversation's unread count.
        JMessageClient.clickNotification(single);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1016_m_5", chat.getStringExtra("targetUserName"));
        assertEquals(0, JMessageClient.getSingleConversation("1016_m_5").getUnReadMsgCnt());

        JMessageClient.clickNotification(group);
        chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A default of -1 makes a missing groupId extra fail the check.
        assertEquals(10001002L, chat.getLongExtra("groupId", -1));
        MessageActivity shown = open(chat);
        assertEquals("下午开会", text(((MessageAdapter) ((RecyclerView) shown.findViewById(R.id.message_list)).getAdapter()).getData().get(0)));

        // a service account's notice in plain words opens no chat
        JMessageClient.clickNotification(JMessageClient.receiveSingleMessage("1016_s_1",
                new TextContent("{\"messageCategory\":\"message.service.task\",\"messageContent\":\"会议\"}")));
        // The service account's JSON text starts nothing, so no further intent is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** After a send, pulling brings the next older messages, none twice; the delete key takes one char off a lone "]". */
    @Test
    public void pullingAfterASendAndTheDeleteKeyOnALoneBracket() {
        login("13800000002");
        // Twenty-five messages. The first page of ten plus one sent message makes eleven rows, and
        // one pull adds ten older ones to reach 21.
        for (int i = 1; i <= 25; i++) {
            JMessageClient.receiveSingleMessage("1016_m_7", new TextContent("消息" + i));
        }
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        MessageActivity.show(contacts, "1016_m_7");
        MessageActivity chat = open(shadowOf(contacts).getNextStartedActivity());
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) chat.findViewById(R.id.message_list)).getAdapter();
        EditText input = chat.findViewById(R.id.et_chat_content);
        input.setText("好的");
        StandIn.click(chat.findViewById(R.id.img_chat_send));
        StandIn.waitUntil(() -> adapter.getItemCount() == 11);
        assertTrue(((SmartRefreshLayout) chat.findViewById(R.id.smartRefresh)).autoRefresh());
        StandIn.waitUntil(() -> adapter.getItemCount() == 21);
        // The pull continues from the oldest shown message: rows run from 消息6 to 消息15, and none of
        // 16 to 25 appears twice.
        assertEquals("消息6", text(adapter.getData().get(0)));
        assertEquals("消息15", text(adapter.getData().get(9)));

        // A "]" with no face code before it. The delete key then removes just that one character.
        input.setText("ok]");
        input.setSelection(3);
        StandIn.click(chat.findViewById(R.id.face_switch_btn));
        facePage(chat).performItemClick(null, MyApplication.NUM, MyApplication.NUM);
        assertEquals("ok", input.getText().toString());
    }

    /** Each content type shows its own part of the row; group rows name the sender; other chats' messages stay out; a service notice shows its words. */
    @Test
    public void eachMessageTypeShowsItsOwnViewInAGroupChat() throws IOException {
        login("13800000002");
        // Five messages of different content types from three senders, all in one group.
        long groupId = 10001003L;
        JMessageClient.receiveGroupMessage(groupId, "1016_m_3", new TextContent("水泵房巡查完毕"));
        JMessageClient.receiveGroupMessage(groupId, "1016_m_3", new ImageContent(file("现场.jpg")));
        JMessageClient.receiveGroupMessage(groupId, "1016_m_4", new VoiceContent(file("语音.amr"), 3));
        JMessageClient.receiveGroupMessage(groupId, "1016_m_4", new FileContent(file("报表.xls"), "报表.xls"));
        JMessageClient.receiveGroupMessage(groupId, "1016_m_2", new EventNotificationContent("王强 加入了群聊"));
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        MessageActivity.show(contacts, groupId);
        Intent intent = shadowOf(contacts).getNextStartedActivity();
        MessageActivity chat = open(intent);
        RecyclerView list = chat.findViewById(R.id.message_list);
        // One message to another group and one single-chat message arrive after the screen is
        // open. Neither may join this chat, so the count stays 5.
        JMessageClient.receiveGroupMessage(10001001L, "1016_m_8", new TextContent("别的群"));
        JMessageClient.receiveSingleMessage("1016_m_3", new TextContent("单聊"));
        StandIn.waitUntil(() -> true);
        assertEquals(5, list.getAdapter().getItemCount());

        laidOut(list);
        // The parts are listed in the same order as the first four rows' content types, so row n
        // shows only the part at index n.
        int[] parts = {R.id.chat_left_msg, R.id.chat_left_msgimg, R.id.chat_left_record, R.id.chat_left_file};
        for (int row = 0; row < 4; row++) {
            View view = list.getLayoutManager().findViewByPosition(row);
            assertEquals(View.VISIBLE, view.findViewById(R.id.chat_hs_left).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.chat_hs_right).getVisibility());
            // Left-hand group rows show the sender's user name. The first two rows share one
            // sender and the next two another.
            assertEquals(row < 2 ? "1016_m_3" : "1016_m_4", ((TextView) view.findViewById(R.id.chat_left_name)).getText().toString());
            for (int part = 0; part < parts.length; part++) {
                assertEquals("row " + row + " part " + part, part == row ? View.VISIBLE : View.GONE,
                        view.findViewById(parts[part]).getVisibility());
            }
        }
        assertEquals("水泵房巡查完毕", text(list, 0, R.id.chat_left_msg));
        assertEquals("3", text(list, 2, R.id.chat_left_player_time));
        assertEquals("报表.xls", text(list, 3, R.id.chat_left_filename));
        // The event notification row uses neither side's bubble and shows its text in the service
        // area.
        View event = list.getLayoutManager().findViewByPosition(4);
        assertEquals(View.GONE, event.findViewById(R.id.chat_hs_left).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.chat_hs_right).getVisibility());
        assertEquals(View.VISIBLE, event.findViewById(R.id.chat_service).getVisibility());
        assertEquals("王强 加入了群聊", text(list, 4, R.id.chat_service_times));

        // a service account's notice in plain words shows those words
        JMessageClient.receiveSingleMessage("1016_s_2", new TextContent("明天上午停水"));
        MessageActivity.show(contacts, "1016_s_2");
        // A plain-text message from a service account shows its words in the first row's notice
        // title view.
        RecyclerView notices = open(shadowOf(contacts).getNextStartedActivity()).findViewById(R.id.message_list);
        laidOut(notices);
        assertEquals(View.VISIBLE, notices.getLayoutManager().findViewByPosition(0).findViewById(R.id.chat_service_linears).getVisibility());
        assertEquals("明天上午停水", text(notices, 0, R.id.chat_service_titles));
    }

    /** The chat screen as the intent starts it; closed after the test (its JMessage receiver too). */
    private MessageActivity open(Intent intent) {
        // setup runs create, start and resume. The controller is kept so closeChats can end the
        // screen.
        opened.add(Robolectric.buildActivity(MessageActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    @After
    public void closeChats() {
        for (ActivityController<MessageActivity> chat : opened) {
            // Pause, stop and destroy, in the same order Android uses when an activity finishes.
            chat.pause().stop().destroy();
        }
    }

    private static GridView facePage(Activity chat) {
        // The face pager's pages exist only after layout, so the decor view is measured and laid
        // out at 1080 by 1920 before page 0 is taken.
        JazzyViewPager pager = chat.findViewById(R.id.face_pager);
        View decor = chat.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return (GridView) pager.getChildAt(0);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (10,10) with its own downtime. The wait after it lets work posted by
        // the touch run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        StandIn.waitUntil(() -> true);
    }

    private static File file(String name) throws IOException {
        // Files go in the app's cache dir with their own name as UTF-8 content, so each is
        // non-empty and distinct.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    private static String text(Message message) {
        // Only text messages can be read this way; any other content type throws
        // ClassCastException.
        return ((TextContent) message.getContent()).getText();
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row must be laid out, since findViewByPosition returns null for a position with no
        // attached view.
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }
}
