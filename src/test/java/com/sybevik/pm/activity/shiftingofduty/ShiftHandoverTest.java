/*
 * Tests shift handover from the home screen: the shift list and its search popup, a handover's
 * detail, confirming a shift handed to the logged-in worker, and the form that hands a shift over.
 * The form covers unfinished tasks, abnormal checks, new items and a photo. Each test logs in in
 * @Before; StandIn.follow builds the activity the last click started, and column reads one view's
 * text from every row of a list. Assertions compare what the screens show with rows in the shifts,
 * shiftTasks and shiftResults tables. The class runs with the h1200dp qualifier, a 1200dp
 * available screen height.
 */
package com.sybevik.pm.activity.shiftingofduty;

import static com.sybevik.pm.StandIn.addPhoto;
import static com.sybevik.pm.StandIn.choose;
import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.shiftingofduty.add.ShiftingOfDutyAddActivity;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shift handover from the home screen: the list and its search, the detail, confirming, handing over. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShiftHandoverTest {

    private Backend backend;

    @Before
    public void login() {
        backend = StandIn.backend();
        StandIn.login("13800000001");
    }

    @Test
    public void listSearchedDetailShownAndShiftTakenOver() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refresh icon on the home screen opens the shift list.
        click(main, R.id.iv_home_reflash);
        ShiftingOfDutyActivity shifts = follow(main, ShiftingOfDutyActivity.class);
        RecyclerView all = shifts.findViewById(R.id.pager).findViewById(R.id.recyler);
        // All four seeded shifts must be listed before any search.
        StandIn.waitUntil(() -> column(all, R.id.changeshifts_id).containsAll(Arrays.asList("1", "2", "3", "4")));

        // one I handed over opens its detail
        row(all, "4").performClick();
        ShiftingofDutyDatailsActivity detail = follow(shifts, ShiftingofDutyDatailsActivity.class);
        // The names of the one handing over and the one taking over are joined into one string for
        // a single comparison.
        assertEquals("张伟 → 陈静", text(detail, R.id.tv_mannager) + " → " + text(detail, R.id.tv_newmannager));

        // search from 1 March by the one handing over: 李娜's handover to me
        click(shifts, R.id.search);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.la_startDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 2, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // la_including opens the person picker, and choose picks the department first and then the
        // person in it.
        panel.findViewById(R.id.la_including).performClick();
        choose("客服部", "李娜");
        panel.findViewById(R.id.commit).performClick();
        // Only shift 3 matches the start date and the person.
        StandIn.waitUntil(() -> column(all, R.id.changeshifts_id).equals(Arrays.asList("3")));

        // handed to me and open: it is confirmed
        row(all, "3").performClick();
        ShiftingConfirmActivity confirm = follow(shifts, ShiftingConfirmActivity.class);
        RecyclerView checks = confirm.findViewById(R.id.rv_shiftChecks);
        // The confirm screen lists the previous shift's check note. Committing stores status "1"
        // and shows 接班成功, and the screen closes once 3000 ms have passed.
        StandIn.waitUntil(() -> column(checks, R.id.tv_note).equals(Arrays.asList("凌晨3点误报一次，已复位")));
        assertEquals("李娜", text(confirm, R.id.tv_nextwork));
        click(confirm, R.id.commit);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("接班成功"));
        assertEquals("1", Store.text(backend.store.find("shifts", "id", 3), "status"));
        StandIn.advance(3000);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void shiftHandedOverWithTasksChecksAndPhoto() throws Exception {
        ShiftingOfDutyAddActivity add = openForm();
        RecyclerView tasks = add.findViewById(R.id.rv_unfinishTasks);
        RecyclerView checks = add.findViewById(R.id.rv_shiftChecks);
        // Three unfinished tasks must have loaded before the form is touched.
        StandIn.waitUntil(() -> column(tasks, R.id.tv_content).size() == 3);

        // The activity's @OnClick names its three click targets by these numbers.
        assertEquals(Arrays.asList(2131296706, 2131296700, 2131296470), Arrays.asList(R.id.la_choesenextwork, R.id.la_add, R.id.commit));
        click(add, R.id.la_choesenextwork);
        choose("客服部", "陈静");
        assertEquals("陈静", text(add, R.id.tv_nextwork));
        // Clicking the first task makes the difference seen after the save: taskArray then holds
        // "2,3" and task 1's stored status is "1".
        tasks.getChildAt(0).performClick();
        // Marking the second check abnormal opens the dialog. A note without a title is enough for
        // an existing check.
        checks.getChildAt(1).findViewById(R.id.la_abnormal).performClick();
        fillDialog(null, "报警灯常亮");
        // la_add creates a new item that needs a title and a note. After its success tip it is
        // appended as the fourth check, numbered "4、 ".
        click(add, R.id.la_add);
        fillDialog("配电房门锁损坏", "需更换门锁");
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("创建交接班事项成功"));
        StandIn.advance(3000);
        assertEquals("4、 配电房门锁损坏", column(checks, R.id.tv_content).get(3));
        ((TextView) add.findViewById(R.id.ed_content)).setText("白班正常");
        addPhoto(add, add.findViewById(R.id.rv_photo));
        click(add, R.id.commit);

        StandIn.waitUntil(() -> backend.store.find("shifts", "note", "白班正常") != null);
        JsonObject shift = backend.store.find("shifts", "note", "白班正常");
        // Four stored fields are joined so one assertion checks them all.
        assertEquals("张伟 陈静 0 2,3", Store.text(shift, "managerName") + " " + Store.text(shift, "newManagerName") + " "
                + Store.text(shift, "status") + " " + Store.text(shift, "taskArray"));
        assertTrue(Store.text(shift, "picture").startsWith("upload/"));
        // Only the abnormal check and the new item are saved as results, each as its title and
        // note.
        assertEquals("[消防主机状态 报警灯常亮, 配电房门锁损坏 需更换门锁]", results(shift).toString());
        assertEquals("1", Store.text(backend.store.find("shiftTasks", "id", 1), "status"));
        // The form closes only after its submit tip and 3000 ms of clock time.
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("已提价交接班"));
        StandIn.advance(3000);
        assertTrue(add.isFinishing());
    }

    @Test
    public void handoverRefusedWithoutNextWorkerThenWithoutContent() {
        ShiftingOfDutyAddActivity add = openForm();
        RecyclerView checks = add.findViewById(R.id.rv_shiftChecks);
        StandIn.waitUntil(() -> column(checks, R.id.tv_content).size() == 3);
        int shifts = backend.store.table("shifts").size();
        ((TextView) add.findViewById(R.id.ed_content)).setText("夜班正常");
        // The form refuses a missing next worker first, and then, once a worker is chosen, a
        // missing content.
        click(add, R.id.commit);
        assertTrue(StandIn.dialogTexts().contains("请先选择接班人"));
        click(add, R.id.la_choesenextwork);
        choose("客服部", "陈静");
        ((TextView) add.findViewById(R.id.ed_content)).setText("");
        click(add, R.id.commit);
        assertTrue(StandIn.dialogTexts().contains("请先输入值班情况"));

        // an abnormal check needs a note or a photo, a new item also its title
        checks.getChildAt(0).findViewById(R.id.la_abnormal).performClick();
        Dialog abnormal = ShadowDialog.getLatestDialog();
        // An abnormal check with an empty note is refused with 请先填写异常内容.
        fillDialog(null, "");
        assertTrue(StandIn.dialogTexts().contains("请先填写异常内容"));
        fillDialog(abnormal, null, "画面卡顿");
        click(add, R.id.la_add);
        fillDialog(abnormal, "", "需处理");
        assertTrue(StandIn.dialogTexts().contains("请先填写检查项标题"));
        // None of the refused steps stored a shift.
        assertEquals(shifts, backend.store.table("shifts").size());

        // set back to normal, the check is handed over without its note
        checks.getChildAt(0).findViewById(R.id.la_normal).performClick();
        ((TextView) add.findViewById(R.id.ed_content)).setText("夜班正常");
        click(add, R.id.commit);
        StandIn.waitUntil(() -> backend.store.find("shifts", "note", "夜班正常") != null);
        // The check was set back to normal, so the saved shift has no results at all.
        assertEquals("[]", results(backend.store.find("shifts", "note", "夜班正常")).toString());
    }

    private static ShiftingOfDutyAddActivity openForm() {
        // The add icon on the shift list opens the handover form.
        ShiftingOfDutyActivity shifts = Robolectric.buildActivity(ShiftingOfDutyActivity.class).setup().get();
        click(shifts, R.id.iv_add);
        return follow(shifts, ShiftingOfDutyAddActivity.class);
    }

    /** Types into the shown ShiftingAbnomalDialog (title only for a new item) and commits it. */
    private static void fillDialog(String title, String note) {
        fillDialog(ShadowDialog.getLatestDialog(), title, note);
    }

    private static void fillDialog(Dialog dialog, String title, String note) {
        if (title != null) ((TextView) dialog.findViewById(R.id.et_item_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.et_note)).setText(note);
        dialog.findViewById(R.id.bt_commit).performClick();
        StandIn.waitUntil(() -> true);
    }

    private List<String> results(JsonObject shift) {
        List<String> out = new ArrayList<>();
        // Collects every shiftResults row whose shiftId matches the shift, each as "title note".
        for (JsonObject r : backend.store.where("shiftResults", r -> Store.eq(r, "shiftId", Store.text(shift, "id")))) {
            out.add(Store.text(r, "title") + " " + Store.text(r, "note"));
        }
        return out;
    }

    private static View row(RecyclerView list, String id) {
        // Finds the row whose id column equals id, which assumes the column's order matches the
        // child order. A missing id gives indexOf -1, and getChildAt(-1) returns null, so the
        // caller's performClick fails.
        return list.getChildAt(column(list, R.id.changeshifts_id).indexOf(id));
    }
}
