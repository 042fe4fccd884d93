/*
 * Exercises the messages tab in three parts: the announcement list and its detail screen, the
 * reminder list built from pushed notifications, and the IM conversation list driven by received
 * JMessage messages. Each test logs in as the same user, opens the main screen through
 * MainTest.openMain, selects the messages tab and reads laid-out rows. Pushes and messages are
 * injected through the JPush and JMessage client classes. Each injection is followed by a
 * waitUntil that lets queued work run before rows are read. Row clicks are mostly checked through
 * the intents Robolectric records; only the announcement detail screen is actually built.
 */
package com.sybevik.pm.fragments.main;

import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.laidOut;
import static com.sybevik.pm.StandIn.login;
import static com.sybevik.pm.StandIn.open;
import static com.sybevik.pm.StandIn.text;
import static com.sybevik.pm.activity.MainTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.dispatchReport.DispatchDetailsActivity;
import com.sybevik.pm.activity.message.AnnounceDetailsActivity;
import com.sybevik.pm.activity.patrol.PatrolActivity;
import com.sybevik.pm.jpush.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Conversation;

/** The messages tab — announcements, reminders and the IM conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void announcementsOfTheProjectAndTheirDetail() {
        login("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_message).performClick();
        Activity list = open(main, R.id.announcements);
        RecyclerView rows = list.findViewById(R.id.recyler_announ);
        StandIn.waitUntil(() -> rows.getAdapter().getItemCount() == 3); // project 1's two and the company-wide one
        // The first row is read after layout. Its six texts are listed in view order, title first
        // and date last.
        assertEquals(Arrays.asList("电梯年度检验安排", "工程通知", "来源：", "海湾花园服务中心", "日期：", "2024-03-12"), StandIn.texts(laidOut(rows).getChildAt(0)));

        clickRow(rows, "关于3月10日小区停水的通知");
        // The detail screen is built from the intent the row click started, so what it renders
        // comes from the extras the list passed.
        Activity detail = Robolectric.buildActivity(AnnounceDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("发布人:张伟", text(detail, R.id.announ_release));
        assertEquals("责任编辑:李娜", text(detail, R.id.announ_edit));
        assertEquals("发布时间:2024-03-08", text(detail, R.id.announ_time));
        assertTrue(text(detail, R.id.html_text).startsWith("因市政管网检修，3月10日 8:00-14:00 小区全区停水"));

        // a push names only the id: the screen fetches it (getNewsAPPByid)
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), AnnounceDetailsActivity.class).putExtra("id", 5);
        // Only an id is given here, so the title stays empty until the fetch returns. The wait is
        // on its length turning non-zero.
        Activity fetched = Robolectric.buildActivity(AnnounceDetailsActivity.class, byId).setup().get();
        StandIn.waitUntil(() -> text(fetched, R.id.title_new).length() > 0);
        assertEquals("滨江公寓消防演练", text(fetched, R.id.title_new));
    }

    @Test
    public void remindersOfThisUserAndProjectOpenTheirScreens() {
        login("13800000001"); // user 1, project 1
        // The first push has type 2 and the second type 1. The clicks below check that they open
        // the dispatch screen and the patrol screen respectively.
        push("{type:2,id:3,orderId:7,status:'1',projectId:'1',userId:'1',content:'1栋电梯异响',time:'03-12 09:30',people:'李娜'}");
        push("{type:1,id:4,orderId:2,status:'1',projectId:'1',userId:'1',content:'夜间巡更',time:'03-12 22:00',people:'系统',text:'夜间巡更'}");
        push("{type:2,id:5,orderId:8,status:'1',projectId:'2',userId:'1',content:'广场报修'}"); // another project
        push("{type:2,id:6,orderId:9,status:'0',projectId:'1',userId:'1',content:'已读'}");     // not a reminder
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_message).performClick();
        Activity remind = open(main, R.id.remind);
        RecyclerView rows = laidOut(remind.findViewById(R.id.recyler_remind));
        // Only the two pushes that match this user, project and status are listed, in push order.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the type 2 push, showing its time, content and person.
        assertEquals(Arrays.asList("报事", "03-12 09:30", "1栋电梯异响", "人员：", "李娜", "任务时间："), StandIn.texts(rows.getChildAt(0)));

        clickRow(rows, "1栋电梯异响");
        Intent dispatch = shadowOf(remind).getNextStartedActivity();
        assertEquals(DispatchDetailsActivity.class.getName(), dispatch.getComponent().getClassName());
        // The push's id arrives as the int extra reportId, while orderId travels as a string.
        assertEquals(3, dispatch.getIntExtra("reportId", 0));
        assertEquals("7", dispatch.getStringExtra("orderId"));
        clickRow(rows, "夜间巡更");
        Intent patrol = shadowOf(remind).getNextStartedActivity();
        assertEquals(PatrolActivity.class.getName(), patrol.getComponent().getClassName());
        // For the type 1 reminder, the patrol class id comes from the push's orderId, 2.
        assertEquals(2, patrol.getIntExtra("patrolClassId", 0));
    }

    @Test
    public void conversationsComeToTheTopAsMessagesArriveAndOpenTheChat() {
        login("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_message).performClick();
        // Conversation rows are read straight from the main screen's list. Each new message is
        // expected to move its conversation to row 0.
        RecyclerView rows = main.findViewById(R.id.message_list);

        JMessageClient.receiveSingleMessage("1016_m_2", new TextContent("明天上午检查消防通道"));
        StandIn.waitUntil(() -> true);
        // without drops index 2 before comparing. What remains is the leading "1", the
        // conversation's name and its last message.
        assertEquals(Arrays.asList("1", "李娜", "明天上午检查消防通道"), without(StandIn.texts(laidOut(rows).getChildAt(0)), 2));
        JMessageClient.receiveGroupMessage(10001001L, "1016_m_8", new TextContent("下午三点开会"));
        StandIn.waitUntil(() -> true);
        assertEquals(Arrays.asList("1", "工程部工作群", "下午三点开会"), without(StandIn.texts(laidOut(rows).getChildAt(0)), 2));
        JMessageClient.receiveSingleMessage("1016_c_1", new TextContent("家里水管漏水"));
        Conversation roamed = JMessageClient.getSingleConversation("1016_c_1");
        // The roaming-complete event for this conversation makes the list refresh, so that
        // conversation comes to row 0 with its display name.
        JMessageClient.postEvent(new ConversationRefreshEvent(roamed, ConversationRefreshEvent.Reason.MSG_ROAMING_COMPLETE));
        StandIn.waitUntil(() -> true);
        assertEquals("黄海涛", StandIn.texts(laidOut(rows).getChildAt(0)).get(1)); // a customer's name

        clickRow(rows, "李娜");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1016_m_2", chat.getStringExtra("targetUserName"));
        // After the row click, the conversation's unread count is back to zero.
        assertEquals(0, JMessageClient.getSingleConversation("1016_m_2").getUnReadMsgCnt());
    }

    /** A JPush notification with these extras arrives (MyReceiver stores the reminders). */
    private static void push(String extras) {
        // A bare NotificationMessage with only the extras set. notificationArrived delivers it to
        // the app, and the wait lets the app store the reminder before the test reads it.
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        JPushInterface.notificationArrived(RuntimeEnvironment.getApplication(), message);
        StandIn.waitUntil(() -> true);
    }

    /**
     * Removes the entry at index in place and returns the same list, so the caller's list changes
     * too. An index past the end throws IndexOutOfBoundsException.
     */
    private static List<String> without(List<String> texts, int index) {
        texts.remove(index);
        return texts;
    }
}
