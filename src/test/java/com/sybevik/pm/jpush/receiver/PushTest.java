/*
 * Tests feed pushes through JPushInterface.notificationArrived and notificationOpened, which
 * broadcast them to the app's push receiver, and then check what the receiver did. Two effects are
 * checked: RemindBean rows read back through LitePal, and the activity that Robolectric's shadow
 * application records as started next. The push helper wraps an extras JSON string in a
 * NotificationMessage, and only that string varies between cases. The arrive and opened helpers
 * call StandIn.waitUntil before anything is asserted.
 */
package com.sybevik.pm.jpush.receiver;

import static com.sybevik.pm.StandIn.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.dispatchReport.DispatchDetailsActivity;
import com.sybevik.pm.activity.message.AnnounceDetailsActivity;
import com.sybevik.pm.activity.patrol.PatrolActivity;
import com.sybevik.pm.model.bean.RemindBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Pushes reach MyReceiver as the push service broadcasts them; reminders are kept, opened pushes start their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDispatchPushIsKeptAsAReminderAndOpensItsTask() {
        login("13800000008"); // 周杰, who handles repair 10
        // This is type 2 with id 10 and status "1". projectId and userId come as JSON strings, but
        // the reminder gives them back as the ints 1 and 8.
        NotificationMessage push = push("{\"type\":2,\"id\":10,\"text\":\"您有新的派工单\",\"content\":\"厨房下水道堵塞\","
                + "\"projectId\":\"1\",\"userId\":\"8\",\"time\":\"2024-03-10 16:45\",\"people\":\"张伟\",\"status\":\"1\"}");
        int before = LitePal.findAll(RemindBean.class).size(); // the store lives on between tests
        JPushInterface.notificationArrived(app, push);
        // The test waits for exactly one new row, then reads it at index before. This relies on
        // findAll returning rows in insertion order.
        StandIn.waitUntil(() -> LitePal.findAll(RemindBean.class).size() == before + 1);
        RemindBean kept = LitePal.findAll(RemindBean.class).get(before);
        // getTeskId holds the push's id field, 10.
        assertEquals(10, kept.getTeskId());
        assertEquals(2, kept.getType());
        assertEquals("您有新的派工单", kept.getText());
        assertEquals("厨房下水道堵塞", kept.getContent());
        assertEquals(1, kept.getProjectId());
        assertEquals(8, kept.getUserId());
        assertEquals("张伟", kept.getPeople());

        // The same message is now opened, so one push makes both a reminder and a screen start.
        JPushInterface.notificationOpened(app, push);
        Intent opened = opened(DispatchDetailsActivity.class);
        assertEquals(10, opened.getIntExtra("reportId", 0));
        // orderId is a String extra, and it is "0" even though this push's extras have no orderId
        // field.
        assertEquals("0", opened.getStringExtra("orderId"));
        // The detail screen is built from the started intent. Its tx_note must come to show the
        // push's content text.
        Activity detail = Robolectric.buildActivity(DispatchDetailsActivity.class, opened).setup().get();
        StandIn.waitUntil(() -> "厨房下水道堵塞".equals(((TextView) detail.findViewById(R.id.tx_note)).getText().toString()));
    }

    /** The screen an opened push starts follows its extras' type; missing ids or extras open nothing. */
    @Test
    public void openedPushStartsTheScreenItsExtrasName() {
        login("13800000001");
        // For type 1, id becomes taskId 3, orderId becomes patrolClassId 2 and text becomes the
        // title.
        JPushInterface.notificationOpened(app, push("{\"type\":1,\"id\":3,\"orderId\":2,\"text\":\"夜间巡更\"}"));
        Intent patrol = opened(PatrolActivity.class);
        assertEquals(3, patrol.getIntExtra("taskId", 0));
        assertEquals(2, patrol.getIntExtra("patrolClassId", 0));
        assertEquals("夜间巡更", patrol.getStringExtra("title"));

        // 系统公告 from the receiver's context (not an Activity)
        JPushInterface.notificationOpened(app, push("{\"type\":3,\"id\":2}"));
        // The announcement title checked below is not in this push, which carries only type and
        // id, so the screen has to fill it in from announcement 2.
        Intent notice = opened(AnnounceDetailsActivity.class);
        Activity shown = Robolectric.buildActivity(AnnounceDetailsActivity.class, notice).setup().get();
        StandIn.waitUntil(() -> "电梯年度检验安排".equals(((TextView) shown.findViewById(R.id.title_new)).getText().toString()));

        // An unknown type that still has an id falls back to MainActivity.
        JPushInterface.notificationOpened(app, push("{\"type\":9,\"id\":4}"));
        opened(MainActivity.class);

        // Cases that start nothing: type 1 without orderId, type 2 without id, type 3 with id 0,
        // empty extras and text that is not JSON.
        for (String nothing : new String[]{"{\"type\":1,\"id\":3}", "{\"type\":2}", "{\"type\":3,\"id\":0}", "", "not json"}) {
            JPushInterface.notificationOpened(app, push(nothing));
            StandIn.waitUntil(() -> true);
            // The case string is the assertion message, so a failure names the extras that started
            // a screen.
            assertNull(nothing, shadowOf(app).getNextStartedActivity());
        }
    }

    /** Only status "1" is kept, and only when the project and user ids are there. */
    @Test
    public void onlyCompleteStatusOnePushesAreKept() {
        // This is the baseline, so only rows this test adds are counted and read.
        int before = LitePal.findAll(RemindBean.class).size();
        // Status "0" is dropped, and the next two lack projectId and userId in turn, so none of
        // the three may be stored.
        arrive("{\"type\":2,\"id\":11,\"projectId\":\"1\",\"userId\":\"8\",\"status\":\"0\"}");
        arrive("{\"type\":2,\"id\":12,\"userId\":\"8\",\"status\":\"1\"}");
        arrive("{\"type\":2,\"id\":13,\"projectId\":\"1\",\"status\":\"1\"}");
        // status is the number 1 here, not the string "1", and is still accepted; orderId 5 is
        // stored with the reminder.
        arrive("{\"type\":1,\"id\":14,\"orderId\":5,\"projectId\":\"1\",\"userId\":\"8\",\"status\":1}");
        arrive("");
        List<RemindBean> kept = LitePal.findAll(RemindBean.class);
        // Of the five arrivals, only the type 1 push with status 1 and both ids adds a row.
        assertEquals(before + 1, kept.size());
        assertEquals(14, kept.get(before).getTeskId());
        assertEquals(5, kept.get(before).getOrderId());
        // The push has no text field, and the stored text is the empty string, not null.
        assertEquals("", kept.get(before).getText());
    }

    private void arrive(String extras) {
        JPushInterface.notificationArrived(app, push(extras));
        // The condition is always true, so the wait has nothing to watch for; it only runs before
        // the caller reads the store.
        StandIn.waitUntil(() -> true);
    }

    private Intent opened(Class<?> screen) {
        StandIn.waitUntil(() -> true);
        // getNextStartedActivity removes the intent it returns, so each call checks one start, in
        // the order the starts happened.
        Intent next = shadowOf(app).getNextStartedActivity();
        // When nothing was started, the comparison is against null, so the assert fails with the
        // expected class name instead of a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static NotificationMessage push(String extras) {
        NotificationMessage message = new NotificationMessage();
        // The title and content are fixed; each case only changes notificationExtras.
        message.notificationTitle = "物业管家";
        message.notificationContent = "新消息";
        message.notificationExtras = extras;
        return message;
    }
}
