/*
 * Drives the repair-report screens end to end under Robolectric and checks both what they show and
 * what they save. Each test logs in through StandIn in the @Before method, opens an activity from
 * a home tile code or a direct intent, and clicks through rows, popups and dialogs. It waits with
 * StandIn.waitUntil for asynchronous loads before asserting on shown text and on rows in the
 * backend store. The private helpers at the bottom wrap recurring steps: building a tile intent,
 * opening a detail by report id, finding the visible tab's list, picking a popup entry, reading
 * the last tip after a commit, and looking a repair up by id or note.
 */
package com.sybevik.pm.activity.report;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.laidOut;
import static com.sybevik.pm.StandIn.open;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** 报事报修：the list from the home tile, a new report, its detail with the track, dispatching and rating. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void logIn() {
        // The dispatch and rating tests depend on this account: it may dispatch, and repair 7 was
        // filed by it, so its rating controls are live.
        StandIn.login("13800000008"); // 周杰, type 3: may dispatch
    }

    @Test
    public void tileListsTheProjectsRepairsAndARowOpensItsDetailWithTrack() {
        // The list is opened from the intent the home tile fires, so the tile code's mapping to
        // the report screen is covered as well.
        Activity list = open(tile("1001"));
        RecyclerView rows = visibleList(list);
        // Items arrive asynchronously, so the test waits for at least ten before reading texts and
        // does not assert on an empty or half-filled adapter.
        StandIn.waitUntil(() -> rows.getAdapter().getItemCount() >= 10);
        List<String> texts = StandIn.texts(laidOut(rows));
        assertTrue(texts.contains("2号电梯运行时有异响"));
        // The negative check shows the list keeps to the logged-in account's project instead of
        // listing every repair.
        assertFalse("another project's repair", texts.contains("办公室窗户关不严"));

        clickRow(rows, "2号电梯运行时有异响");
        // getNextStartedActivity returns the intent the row click fired, and open builds the
        // detail from it.
        Activity detail = open(shadowOf(list).getNextStartedActivity());
        RecyclerView track = detail.findViewById(R.id.task_recycler);
        // Exactly two track entries are expected for this seeded repair, and the track's text must
        // contain the dispatch entry.
        StandIn.waitUntil(() -> track.getAdapter().getItemCount() == 2);
        assertEquals("待处理", text(detail, R.id.tx_status));
        assertEquals("三菱曳引机", text(detail, R.id.tx_assetName));
        assertTrue(StandIn.texts(laidOut(track)).toString().contains("李娜派单给周杰"));
    }

    @Test
    public void newReportWithCustomerRoomAndPhotoIsUploadedAndFiled() throws Exception {
        Activity list = open(tile("1001"));
        click(list, R.id.add_baoshi);
        Activity add = open(shadowOf(list).getNextStartedActivity());
        click(add, R.id.location2); // 非公区
        // The building is picked before the room, the same order in which
        // addFormRefusesEachMissingValueInFormOrder shows the form checks them.
        choose(add, R.id.la_build, "2栋");
        choose(add, R.id.la_room, "2栋1单元302");

        click(add, R.id.report_customer);
        ShadowActivity.IntentForResult search = shadowOf(add).getNextStartedActivityForResult();
        Activity customers = open(search.intent);
        RecyclerView found = customers.findViewById(R.id.re_custoemr);
        StandIn.waitUntil(() -> found.getAdapter().getItemCount() > 1);
        clickRow(found, "马超");
        shadowOf(add).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        // Picking one customer fills both the name and the phone field of the form.
        assertEquals("马超", text(add, R.id.ed_report_customer));
        assertEquals("13700000005", text(add, R.id.ed_phone));

        // 拍照：相机把照片写到给它的路径
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first cell of the photo grid opens a chooser dialog, and its item 0 starts the
        // camera with an output path in EXTRA_OUTPUT.
        RecyclerView photos = add.findViewById(R.id.take_photo);
        laidOut(photos).getChildAt(0).findViewById(R.id.photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // No camera runs, so the test writes a 64x48 JPEG at the path the form handed over. It
        // then reports RESULT_OK with a null intent, because the form reads the picture from its
        // own path.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Two grid items afterwards show that the captured picture was added.
        StandIn.waitUntil(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) add.findViewById(R.id.ed_content)).setText("单元门禁刷卡失灵");
        click(add, R.id.commit);
        // After the success tip, advance(1300) moves the clock on; the form finishes only after
        // that delay has passed.
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交成功"));
        StandIn.advance(1300);
        assertTrue(add.isFinishing());

        // The new row is found by its note because the test does not know its id. Status "0" is
        // the state of a new report. The picture path must lie under upload/ and the file must
        // exist in the backend's uploads folder, which proves the photo went through the upload
        // and did not stay only in the form.
        JsonObject filed = repairByNote("单元门禁刷卡失灵");
        assertEquals("0", Store.text(filed, "status"));
        assertEquals("2栋1单元302", Store.text(filed, "roomName"));
        assertEquals("周杰", Store.text(filed, "userName")); // 员工报事：报事人是登录的员工
        String picture = Store.text(filed, "picture");
        assertTrue(picture, picture.startsWith("upload/"));
        assertTrue("the photo reached the FTP side", new File(StandIn.backend().uploads, picture).isFile());
    }

    @Test
    public void addFormRefusesEachMissingValueInFormOrder() {
        // The form is built without a tile intent, so only its own checks run. Each commitTip
        // clicks commit and returns the newest tip, so the assertions fix the order: project,
        // building, room, asset when the asset type is on, address, phone, content.
        Activity add = Robolectric.buildActivity(ReportAddActivity.class).setup().get();
        int filed = StandIn.backend().store.table("repairs").size();
        Integer project = Account.projectId;
        // Account.projectId is global. It is cleared only to provoke the first tip and restored at
        // once, so the rest of the test runs with the logged-in project.
        Account.projectId = null;
        assertEquals("请先选择项目", commitTip(add));
        Account.projectId = project;
        assertEquals("请先选择楼栋", commitTip(add));
        choose(add, R.id.la_build, "1栋");
        assertEquals("请先选择房号", commitTip(add));
        choose(add, R.id.la_room, "1栋大堂");
        // The asset type demands an asset; switching back to the house type drops that check and
        // moves on to the address.
        click(add, R.id.ra_type2); // 资产
        assertEquals("请选择资产", commitTip(add));
        click(add, R.id.ra_type1); // 房屋
        assertEquals("请先输入报事地址", commitTip(add));
        ((EditText) add.findViewById(R.id.ed_location)).setText("大堂");
        assertEquals("请先输入联系方式", commitTip(add));
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13800000008");
        assertEquals("请先输入报事内容", commitTip(add));
        // The table size is read before any commit, so an equal size proves that no refused commit
        // stored a row.
        assertEquals("nothing filed", filed, StandIn.backend().store.table("repairs").size());
    }

    @Test
    public void dispatchIsRefusedWithoutWorkerThenSetsTheRepairWaiting() {
        // Repair 1 starts out waiting for dispatch, and the dispatch form must refuse a commit
        // with no worker chosen.
        Activity detail = detailOf(1);
        assertEquals("待派单", text(detail, R.id.tx_status));
        click(detail, R.id.put_repair);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        Activity dispatch = open(started.intent);

        click(dispatch, R.id.commit);
        assertTrue(StandIn.dialogTexts().contains("请先选择执行人"));

        click(dispatch, R.id.la_user_pri);
        // The worker picker is a dialog with two lists. Clicking a department loads its people
        // into the second list, so each list is awaited before a row is clicked.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView departments = dialog.findViewById(R.id.recycle1);
        StandIn.waitUntil(() -> departments.getAdapter().getItemCount() > 1);
        clickRow(departments, "工程部");
        RecyclerView people = dialog.findViewById(R.id.recycle2);
        StandIn.waitUntil(() -> StandIn.texts(laidOut(people)).contains("周杰"));
        clickRow(people, "周杰");
        assertEquals("周杰", text(dispatch, R.id.user_pri));

        click(dispatch, R.id.commit);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("派单成功"));
        StandIn.advance(1300);
        // The dispatch screen returns RESULT_OK. Handing that result back to the detail makes it
        // show 待处理, and the stored repair's managerId must then be "8".
        assertEquals(Activity.RESULT_OK, shadowOf(dispatch).getResultCode());
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        StandIn.waitUntil(() -> "待处理".equals(text(detail, R.id.tx_status)));
        assertEquals("8", Store.text(repair(1), "managerId"));
    }

    @Test
    public void filerRatesTheCompletedRepairOnlyWithAllStars() {
        Activity detail = detailOf(7); // 周杰报的，已处理
        assertEquals("已处理", text(detail, R.id.tx_status));
        assertEquals("已更换水龙头阀芯", text(detail, R.id.tx_completeNote));
        // Pressing the button before any stars are set is refused with the 请先评分 tip.
        click(detail, R.id.put_start);
        assertTrue(StandIn.dialogTexts().contains("请先评分"));

        ((RatingBar) detail.findViewById(R.id.rc_rate1)).setRating(5);
        ((RatingBar) detail.findViewById(R.id.rc_rate2)).setRating(4);
        ((RatingBar) detail.findViewById(R.id.rc_rate3)).setRating(3);
        ((EditText) detail.findViewById(R.id.ed_remark)).setText("修得很快");
        click(detail, R.id.put_start);
        StandIn.waitUntil(() -> "已点评".equals(text(detail, R.id.tx_status)));
        StandIn.waitUntil(() -> "修得很快".equals(text(detail, R.id.new_remark)));
        // The third bar still reads 3 once the detail has switched to the rated state.
        assertEquals(3f, ((RatingBar) detail.findViewById(R.id.rc_rate3)).getRating(), 0.01);
        assertEquals("4", Store.text(repair(7), "status"));
    }

    // ---- steps ----

    private static Intent tile(String code) {
        // A bare Activity serves as the home screen. HotCellMannager.startActivity starts whatever
        // screen the code maps to, and the intent is captured instead of run.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, code);
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity detailOf(int id) {
        // The detail takes its id from the "reportId" extra. Waiting for a non-empty status makes
        // sure its data arrived before the caller asserts.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReportDetailsActivity.class);
        intent.putExtra("reportId", id);
        Activity detail = open(intent);
        StandIn.waitUntil(() -> text(detail, R.id.tx_status).length() > 0);
        return detail;
    }

    /** The list of the tab in view (its fragment got the visible hint and loaded). */
    public static RecyclerView visibleList(Activity activity) {
        // The first fragment that is both user-visible and has a view wins. Throwing
        // AssertionError turns a missing tab into a plain test failure instead of a null pointer.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.recyler_report);
            }
        }
        throw new AssertionError("no visible list");
    }

    /** Opens the row's popup and picks the entry with the text. */
    private static void choose(Activity activity, int row, String entry) {
        activity.findViewById(row).performClick();
        // The picker is a popup window, reached through the application shadow's latest popup. Its
        // entries load asynchronously, hence the wait for the wanted text.
        RecyclerView rows = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        StandIn.waitUntil(() -> StandIn.texts(laidOut(rows)).contains(entry));
        clickRow(rows, entry);
    }

    private static String commitTip(Activity add) {
        click(add, R.id.commit);
        // The texts are captured before advance(1300) moves the clock on. The last entry is the
        // newest tip, and null is returned when no tip showed.
        List<String> tip = StandIn.dialogTexts();
        StandIn.advance(1300);
        return tip.isEmpty() ? null : tip.get(tip.size() - 1);
    }

    public static JsonObject repair(int id) {
        // Reads the saved repair straight from the backend store, so the assertions see what was
        // sent, not what the screen shows.
        return StandIn.backend().store.find("repairs", "id", id);
    }

    private static JsonObject repairByNote(String note) {
        return StandIn.backend().store.find("repairs", "note", note);
    }
}
