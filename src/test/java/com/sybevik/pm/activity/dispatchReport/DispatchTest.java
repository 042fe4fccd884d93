/*
 * Drives the dispatch-order screens under Robolectric as one logged-in worker. Each test opens a
 * screen, waits on a UI condition, acts, and then checks the views and the stored repair through
 * Store. The first test starts from home tile "1002" and follows the recorded intents from list to
 * detail. The other two open the detail directly through detailOf. Screens started for a result
 * are built from their recorded intent, and their result is handed back with receiveResult,
 * because Robolectric only records started activities and never runs them.
 */
package com.sybevik.pm.activity.dispatchReport;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.laidOut;
import static com.sybevik.pm.StandIn.open;
import static com.sybevik.pm.StandIn.text;
import static com.sybevik.pm.activity.report.ReportTest.repair;
import static com.sybevik.pm.activity.report.ReportTest.visibleList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 任务派单：my tasks from the home tile, taking an order, leading materials, completing it. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /**
     * Runs before each test, so every test acts as the same account; which tasks are listed, and
     * which are left out, depends on it.
     */
    @Before
    public void logIn() {
        StandIn.login("13800000008"); // 周杰
    }

    @Test
    public void tileListsMyTasksAndTheWorkerTakesAnOrder() {
        // A bare Activity serves only as a context for HotCellMannager to start from; its shadow
        // then yields the intent it started.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1002");
        Activity list = open(shadowOf(home).getNextStartedActivity());
        RecyclerView rows = visibleList(list);
        // Rows appear only after the list's data arrives, so the test waits for one known laid-out
        // row before reading every text.
        StandIn.waitUntil(() -> StandIn.texts(laidOut(rows)).contains("厨房下水道堵塞"));
        List<String> texts = StandIn.texts(rows);
        // The list holds tasks this worker helps on as well as its own, but not the tasks of
        // another worker.
        assertTrue("a helper's task", texts.contains("空调外机噪音大"));
        assertFalse("another worker's task", texts.contains("单元门禁刷卡没有反应"));

        clickRow(rows, "厨房下水道堵塞");
        Activity detail = open(shadowOf(list).getNextStartedActivity());
        // get_report is tapped only once the status shows "待处理", the state in which an order is
        // taken.
        StandIn.waitUntil(() -> "待处理".equals(text(detail, R.id.tx_status)));
        click(detail, R.id.get_report);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("接单成功"));
        // Moves the clock 1300 ms past the success dialog so the delayed follow-up can run before
        // the new status is awaited.
        StandIn.advance(1300);
        StandIn.waitUntil(() -> "处理中".equals(text(detail, R.id.tx_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.la_opretion2).getVisibility());
        // The screen's "处理中" corresponds to status "2" on the stored repair 10.
        assertEquals("2", Store.text(repair(10), "status"));
    }

    @Test
    public void materialsAreRefusedWhileARowLacksItsQuantityThenLed() {
        // Repair 5 already has two led materials, so its list starts at 2 rows.
        Activity detail = detailOf(5);
        RecyclerView shown = detail.findViewById(R.id.re_Materials);
        StandIn.waitUntil(() -> shown.getAdapter().getItemCount() == 2);
        click(detail, R.id.get_goods);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        Activity materials = open(started.intent);
        RecyclerView rows = materials.findViewById(R.id.re_material);
        // The materials screen adds two blank rows after the two led ones: 2 + 2 = 4.
        assertEquals("the led two and two blank rows", 4, rows.getAdapter().getItemCount());

        // 第三行选一个物料，不填数量
        laidOut(rows).getChildAt(2).findViewById(R.id.tx_assetName).performClick();
        // Choosing a material opens a dialog with classes in recycle1 and assets in recycle2;
        // tapping a class and then a subclass fills recycle2.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView classes = dialog.findViewById(R.id.recycle1);
        StandIn.waitUntil(() -> StandIn.texts(laidOut(classes)).contains("消防器材"));
        clickRow(classes, "消防器材");
        clickRow(classes, "灭火器");
        RecyclerView assets = dialog.findViewById(R.id.recycle2);
        StandIn.waitUntil(() -> StandIn.texts(laidOut(assets)).contains("二氧化碳灭火器"));
        clickRow(assets, "二氧化碳灭火器");
        click(materials, R.id.commit);
        // A row with a material but no quantity makes the whole form be refused.
        assertTrue(StandIn.dialogTexts().contains("请把领料单填写完整"));
        StandIn.advance(1300);

        ((EditText) laidOut(rows).getChildAt(2).findViewById(R.id.ed_qty)).setText("3");
        click(materials, R.id.commit);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交数据成功"));
        StandIn.advance(1300);
        assertEquals(Activity.RESULT_OK, shadowOf(materials).getResultCode());
        // The detail gets the OK result by hand and reloads its materials: 2 led + 1 new = 3.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        StandIn.waitUntil(() -> shown.getAdapter().getItemCount() == 3);
        assertTrue(StandIn.texts(laidOut(shown)).contains("二氧化碳灭火器"));
    }

    @Test
    public void completingNeedsContentThenTheRepairIsDone() {
        Activity detail = detailOf(11);
        click(detail, R.id.compete_task);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        Activity compete = open(started.intent);
        click(compete, R.id.commit);
        // Committing with an empty note is refused before anything is sent.
        assertTrue(StandIn.dialogTexts().contains("请先补充提交内容"));
        StandIn.advance(1300);

        ((EditText) compete.findViewById(R.id.ed_note)).setText("已更换按钮面板");
        click(compete, R.id.commit);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交成功"));
        StandIn.advance(1300);
        // Passes on whatever result code the completion screen set, so the detail reacts as it
        // would on a real return.
        shadowOf(detail).receiveResult(started.intent, shadowOf(compete).getResultCode(), null);
        StandIn.waitUntil(() -> "已处理".equals(text(detail, R.id.tx_status)));
        assertEquals("已更换按钮面板", text(detail, R.id.tx_completeNote));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.la_compete_back).getVisibility());
    }

    /**
     * Opens a repair's detail with both extras that the screen reads, then waits for a non-empty
     * status. Callers therefore always get a screen whose details have loaded.
     */
    private static Activity detailOf(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchDetailsActivity.class);
        intent.putExtra("reportId", id);
        // The orderId is read from the stored repair, so both extras refer to the same repair.
        intent.putExtra("orderId", Store.text(repair(id), "orderId"));
        Activity detail = open(intent);
        StandIn.waitUntil(() -> text(detail, R.id.tx_status).length() > 0);
        return detail;
    }
}
