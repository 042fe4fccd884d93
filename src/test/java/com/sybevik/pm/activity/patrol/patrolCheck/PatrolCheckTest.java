/*
 * Covers the three ways these tests reach the patrol check screen and what each send writes to the
 * backend's patrolTaskItems, patrolResults and patrolTasks. The three ways are a scan from the
 * home tile, a push that opens a task followed by an NFC tag, and a code passed to
 * ScanCodeUtil.toAc. The helpers read those collections fresh from the store, build the scanner's
 * result intent or an NDEF intent, and send the check while waiting out its success dialog. The
 * item status checked is 1 when every check is normal, 2 when a check is marked abnormal and 3
 * with a repair report.
 */
package com.sybevik.pm.activity.patrol.patrolCheck;

import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.activities.WeChatCaptureActivity;
import com.sybevik.pm.AppConfig;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.patrol.PatrolActivity;
import com.sybevik.pm.jpush.receiver.MyReceiver;
import com.sybevik.pm.server.Store;
import com.sybevik.pm.utils.ScanCodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

/** Patrol check: a point found by a scanned code or an NFC tag, its checks, and the result sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PatrolCheckTest {

    @Before
    public void login() {
        StandIn.login("13800000001");
    }

    /**
     * Reads the task item afresh on each call, so an assertion sees its state after the send.
     */
    private static JsonObject taskItem(int id) {
        return StandIn.backend().store.find("patrolTaskItems", "id", id);
    }

    private static List<JsonObject> results(int taskItemId) {
        // Returns the results of one task item in the order the store gives them; the tests index
        // them by position.
        return StandIn.backend().store.where("patrolResults", r -> Store.eq(r, "patrolTaskItemId", taskItemId));
    }

    /** What the scanner stand-in hands back after the code is typed in. */
    private static Intent scan(String code) {
        WeChatCaptureActivity capture = Robolectric.buildActivity(WeChatCaptureActivity.class).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(code);
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        // The capture screen's result intent is what MainActivity receives below as the scan
        // result.
        return shadowOf(capture).getResultIntent();
    }

    /** An NDEF intent as the tag dispatch delivers it. */
    private static Intent tag(NdefRecord... records) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // The records are wrapped in a single NdefMessage inside the EXTRA_NDEF_MESSAGES array.
        intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(records)});
        return intent;
    }

    private static void sendAndWaitForFinish(PathrolCheckActivity check) {
        check.findViewById(R.id.commit).performClick();
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交成功"));
        // 3000 ms past the success dialog, the screen must be finishing and must have set
        // RESULT_OK for the screen that started it.
        StandIn.advance(3000);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void homeScanFindsThePointAndSendsItsResultWithPhotos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_homeCell);
        StandIn.waitUntil(() -> column(tiles, R.id.tv_title).contains("巡更"));
        // The tile is found by its title and its right-hand action is tapped, which starts the
        // scanner for a result.
        tiles.getChildAt(column(tiles, R.id.tv_title).indexOf("巡更")).findViewById(R.id.fl_right_operation).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_SCAN_PATROL, scanner.requestCode);
        // Delivering the scan to MainActivity with RESULT_OK opens the check screen for point
        // XG-0002.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, scan("XG-0002"));

        PathrolCheckActivity check = follow(main, PathrolCheckActivity.class);
        RecyclerView checks = check.findViewById(R.id.patrol_point);
        StandIn.waitUntil(() -> rows(checks) == 2);
        assertEquals("地下车库入口", ((TextView) check.findViewById(R.id.location_name)).getText().toString());
        assertEquals("检查道闸\n查看有无积水", ((TextView) check.findViewById(R.id.tx_genesis)).getText().toString()); // the point's guide
        // The point's two checks are numbered on screen.
        assertEquals("[1、道闸是否正常, 2、有无积水]", column(checks, R.id.report_details).toString());

        // a photo taken at the point
        File photo = new File(AppConfig.SAVE_IMG_PATH, "patrol-b1.jpg");
        photo.getParentFile().mkdirs();
        // Only the file's presence matters here; its four bytes are not an image.
        Files.write(photo.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        // Setting the list on takePhotoHelper puts the photo in place without the camera.
        check.takePhotoHelper.setImageList(Collections.singletonList(photo.getAbsolutePath()));
        ((EditText) check.findViewById(R.id.remark)).setText("车库入口无异常");
        sendAndWaitForFinish(check);

        JsonObject item = taskItem(10);
        assertEquals(1, item.get("status").getAsInt());
        assertEquals("车库入口无异常", Store.text(item, "note"));
        // The upload keeps the file name under upload/, and the file lands in backend.uploads.
        assertEquals("upload/patrol-b1.jpg", Store.text(item, "picture"));
        assertEquals("张伟", Store.text(item, "managerName"));
        assertTrue(new File(StandIn.backend().uploads, "upload/patrol-b1.jpg").isFile());
        assertEquals(2, results(10).size());
        // Result 1 has flag 0, a normal check, because no check was marked abnormal.
        assertEquals("0", Store.text(results(10).get(1), "flag"));
    }

    @Test
    public void pushOpensTheTaskAndAPointIsCheckedByItsTag() {
        NotificationMessage push = new NotificationMessage();
        push.notificationExtras = "{\"type\":1,\"id\":4,\"orderId\":1,\"text\":\"3月安保巡更\"}";
        // The extras name task 4; opening the notification starts an activity whose intent is then
        // used to build PatrolActivity.
        new MyReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PatrolActivity patrol = Robolectric.buildActivity(PatrolActivity.class, open).setup().get();
        assertEquals("3月安保巡更", ((TextView) patrol.findViewById(R.id.tv_Title)).getText().toString());

        // PatrolActivity holds the task's points: 待巡检 first, then 已巡检
        TabLayout tabs = patrol.findViewById(R.id.tab);
        assertEquals("已巡检", tabs.getTabAt(1).getText().toString());
        RecyclerView pending = patrol.findViewById(R.id.pager).findViewById(R.id.recyler_patrol);
        StandIn.waitUntil(() -> column(pending, R.id.location_name).contains("东门岗亭"));
        // 东门岗亭 is listed on the pending page while 1栋大堂 is absent.
        assertFalse(column(pending, R.id.location_name).contains("1栋大堂"));
        pending.getChildAt(column(pending, R.id.location_name).indexOf("东门岗亭")).performClick();
        PathrolCheckActivity check = Robolectric.buildActivity(PathrolCheckActivity.class,
                shadowOf(patrol).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView checks = check.findViewById(R.id.patrol_point);
        StandIn.waitUntil(() -> rows(checks) == 2);

        // nothing scanned yet, then another point's tag: refused both times
        StandIn.click(check.findViewById(R.id.commit));
        assertTrue(StandIn.dialogTexts().contains("请先扫码"));
        // Clearing the recorded dialogs makes the next assertion depend on a second refusal rather
        // than on the first one.
        ShadowDialog.reset();
        check.onNewIntent(tag(NdefRecord.createTextRecord("zh", "XG-0001")));
        StandIn.click(check.findViewById(R.id.commit));
        assertTrue(StandIn.dialogTexts().contains("请先扫码"));
        // Both refusals leave task item 11 unsent, at status 0.
        assertEquals(0, taskItem(11).get("status").getAsInt());

        // the point's own tag; the camera check is marked abnormal with a note
        check.onNewIntent(tag(NdefRecord.createTextRecord("zh", "XG-0003")));
        // Check 1 is marked abnormal through its dialog, and the note typed there goes with the
        // result.
        checks.getChildAt(1).findViewById(R.id.contain_error).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_note)).setText("2号摄像头黑屏");
        dialog.findViewById(R.id.dialog_commit).performClick();
        StandIn.click(check.findViewById(R.id.point_add)); // a check added next starts with no note
        // The dialog opened by point_add must show an empty note, not the one typed for the camera
        // check.
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_note)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        sendAndWaitForFinish(check);

        // Status 2 here, against 1 in the first test, follows from the check marked abnormal.
        assertEquals(2, taskItem(11).get("status").getAsInt());
        JsonObject camera = results(11).get(1);
        assertEquals("监控是否正常", Store.text(camera, "patrolItemCheckTitle"));
        assertEquals("1", Store.text(camera, "flag"));
        assertEquals("2号摄像头黑屏", Store.text(camera, "note"));
        assertEquals("0", Store.text(results(11).get(0), "flag"));
    }

    @Test
    public void aRepairReportClosesTheLastPointOfItsTask_anUnknownCodeIsRefused() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanCodeUtil.toAc(home, " \n");
        // Text made only of blanks and a line break starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        ScanCodeUtil.toAc(home, "no-such-point");
        PathrolCheckActivity unknown = follow(home, PathrolCheckActivity.class);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("未找到该巡更点"));
        // An unknown code still opens the check screen, which reports the miss and hides the
        // commit button.
        assertEquals(View.GONE, unknown.findViewById(R.id.commit).getVisibility());

        // the scanned text is trimmed before the look-up
        ScanCodeUtil.toAc(home, "  XF-0001\n");
        PathrolCheckActivity check = follow(home, PathrolCheckActivity.class);
        StandIn.waitUntil(() -> rows(check.findViewById(R.id.patrol_point)) == 1);
        check.findViewById(R.id.isreport).performClick();
        sendAndWaitForFinish(check);
        // The repair report sets the item's status to 3, and task 5, with no other point left
        // open, goes to status 2.
        assertEquals(3, taskItem(12).get("status").getAsInt());
        assertEquals(2, StandIn.backend().store.find("patrolTasks", "id", 5).get("status").getAsInt());
    }
}
