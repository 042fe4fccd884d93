/*
 * Drives the visitor flow end to end under Robolectric. Each test logs in against the backend
 * prepared by StandIn, opens a screen and waits for the asynchronous loads to reach the views,
 * then checks the rendered text, the activities that were started and the stored rows.
 * listDetailAndRelease goes through the visitor list, the vehicle tab and a detail screen with its
 * release button, then reads the visitor's status back from backend.store.
 * scannedCodeOpensThatVisitor uses the scan helper, which plays both sides of the
 * startActivityForResult exchange between the home screen and the capture screen.
 */
package com.sybevik.pm.activity.visitor;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.activities.WeChatCaptureActivity;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.call.CallActivity;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Visitors from the home tile 1008 — the visitor list, a visitor's detail and release, the scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VisitorTest {

    /**
     * Kept from the login step so the release test can read the server-side store once the UI
     * reports success.
     */
    private Backend backend;

    /**
     * Runs before each test, so every test starts with a fresh backend and a user logged in with
     * that phone number.
     */
    @Before
    public void login() {
        backend = StandIn.backend();
        StandIn.login("13800000001");
    }

    @Test
    public void listDetailAndRelease() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1008");
        CallActivity calls = follow(home, CallActivity.class);
        // The first fragment of the call screen holds the visitor list. Its RecyclerView is filled
        // asynchronously, hence the wait below.
        RecyclerView visitors = calls.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyler_report);
        // Five children are expected, and the rows are read in list order, so the fifth row (index
        // 4) holds the plate number checked next.
        StandIn.waitUntil(() -> visitors.getChildCount() == 5);
        assertEquals("[邓玲, 许鹏, 黄蕾, 郭涛, 林晓]", column(visitors, R.id.new_visito).toString());
        assertEquals("粤B12345", column(visitors, R.id.carNumber).get(4));
        // 车辆出入: the project's six are all in, so pulling up asks for no page again
        ((ViewPager) calls.findViewById(R.id.pager)).setCurrentItem(1);
        View cars = calls.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView passes = cars.findViewById(R.id.recyler_report);
        StandIn.waitUntil(() -> passes.getAdapter().getItemCount() == 6);
        // All four events share one downtime, so they form a single gesture: down at y=1500, moves
        // to 1400 and then 100, up at 100. That is a 1400-pixel drag upwards on the refresh
        // layout.
        long t = SystemClock.uptimeMillis();
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            cars.findViewById(R.id.smart_refresh_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
        // Lets about one and a half seconds of wall time pass while queued work keeps running. A
        // page request started by the pull would have time to add rows before the count is
        // checked.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) StandIn.waitUntil(() -> true);
        assertEquals(6, passes.getAdapter().getItemCount());

        // Row 4 is the last visitor shown. Clicking it should start the detail screen, which
        // follow builds from the started intent.
        visitors.getChildAt(4).performClick();
        VisitorDetailsActivity detail = follow(calls, VisitorDetailsActivity.class);
        StandIn.waitUntil(() -> "林晓".equals(text(detail, R.id.new_visitor)));
        // Four fields joined with single spaces, so one assertion covers the status, the house,
        // the host and the visitor count.
        assertEquals("未确认 1栋1单元101 何丽 2", text(detail, R.id.vd_yes) + " " + text(detail, R.id.vd_house)
                + " " + text(detail, R.id.new_person) + " " + text(detail, R.id.new_visitpeople));
        // The click sends the release. The wait below lets the reply come back and switch the
        // status label.
        click(detail.findViewById(R.id.release));
        StandIn.waitUntil(() -> "已验证".equals(text(detail, R.id.vd_yes)));
        assertEquals("张伟", text(detail, R.id.new_appuserid));
        assertEquals(View.GONE, detail.findViewById(R.id.release).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.la_isrelease).getVisibility());
        // Checks the server side as well as the screen: the visitor with id 1 now holds status "3"
        // in the store.
        assertEquals("3", Store.text(backend.store.find("visitors", "id", 1), "status"));
    }

    @Test
    public void scannedCodeOpensThatVisitor() {
        // The scan helper needs a MainActivity to receive the scan result, so the real home
        // activity is built here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scan(main, "1008", "4");
        VisitorDetailsActivity detail = follow(main, VisitorDetailsActivity.class);
        StandIn.waitUntil(() -> "许鹏".equals(text(detail, R.id.new_visitor)));
        // 已谢绝: nothing left to do with it
        assertEquals("已谢绝", text(detail, R.id.vd_yes));
        assertEquals(View.GONE, detail.findViewById(R.id.release).getVisibility());

        // a code that is no visitor id is refused on the spot; an unknown id by the server
        scan(main, "1008", "visitor-4");
        assertTrue(StandIn.dialogTexts().contains("无效的访客二维码"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Id 99 passes the local check and opens the detail screen. The screen then shows the
        // server's not-found message in a dialog.
        scan(main, "1008", "99");
        VisitorDetailsActivity unknown = follow(main, VisitorDetailsActivity.class);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("访客记录不存在"));
    }

    /** The tile's scan action on the home screen: the scanner (a typed code here) answers MainActivity. */
    public static void scan(MainActivity main, String tile, String code) {
        // The tile's right click must start the capture screen for a result.
        HotCellMannager.rightClick(main, tile);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WeChatCaptureActivity.class.getName(), ask.intent.getComponent().getClassName());
        // Robolectric also records a for-result start as a plain started activity. This assert
        // consumes that entry, so the caller's later getNextStartedActivity sees only what the
        // scan result starts.
        assertEquals(ask.intent, shadowOf(main).getNextStartedActivity());
        // The capture screen is built from the exact intent that was requested, so its extras
        // match what the home screen sent.
        WeChatCaptureActivity scanner = Robolectric.buildActivity(WeChatCaptureActivity.class, ask.intent).setup().get();
        ((EditText) scanner.findViewById(R.id.et_capture_code)).setText(code);
        scanner.findViewById(R.id.btn_capture_confirm).performClick();
        Intent answer = shadowOf(scanner).getResultIntent();
        // Hands the scanner's result code and intent back to the home screen, keyed by the
        // original request intent, as onActivityResult would receive them.
        shadowOf(main).receiveResult(ask.intent, shadowOf(scanner).getResultCode(), answer);
        // Called after delivery so the caller's next check sees what the result handler did.
        StandIn.advance(0);
    }
}
