/*
 * Tests the patrol report screens under Robolectric, starting each test from a
 * PatrolHistoryActivity built after login. The first test opens the report list and checks one
 * report's detail. It then switches the list to another project through the search panel and takes
 * that project's report back with a long press. The second test writes a report for a handled
 * task, which is refused at first while empty. Both tests check the outcome on the backend's
 * patrolTasks rows through task(), reading reportStatus and reportNote.
 */
package com.sybevik.pm.activity.patrolReport;

import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.rows;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.patrol.PatrolHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Patrol reports: the list with its project search, a report's detail, taking one back, and writing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PatrolReportTest {

    private PatrolHistoryActivity history;

    @Before
    public void openHistory() {
        StandIn.login("13800000001");
        // The history screen is built directly rather than reached from a home tile, and both
        // tests start from it.
        history = Robolectric.buildActivity(PatrolHistoryActivity.class).setup().get();
    }

    private static JsonObject task(int id) {
        // Reads the task afresh on each call, so each assertion sees the row as it stands at that
        // moment.
        return StandIn.backend().store.find("patrolTasks", "id", id);
    }

    @Test
    public void reportListOpensADetail_searchesAnotherProject_andTakesAReportBack() {
        history.findViewById(R.id.patrol_report).performClick();
        PatrolReportActivity reports = follow(history, PatrolReportActivity.class);
        RecyclerView list = reports.findViewById(R.id.recycler);
        StandIn.waitUntil(() -> column(list, R.id.tx_manger).contains("赵磊"));
        List<String> managers = column(list, R.id.tx_manger);
        assertTrue(managers.contains("张伟"));
        // 孙丽's report belongs to 海湾广场 and shows only after the search below switches project.
        assertFalse(managers.contains("孙丽"));

        // the detail: the report text and the task's points, abnormal ones first
        list.getChildAt(managers.indexOf("张伟")).performClick();
        PatrolReportDetailsActivity detail = follow(reports, PatrolReportDetailsActivity.class);
        assertEquals("夜间巡更完成，东门岗亭监控画面偶有闪烁，已通知弱电班。", text(detail, R.id.tx_content));
        assertEquals("1月8日夜间安保巡更", text(detail, R.id.tx_name));
        // tx_point reads 3, matching the three points listed below.
        assertEquals("3", text(detail, R.id.tx_point));
        RecyclerView points = detail.findViewById(R.id.recyler_patrol_item);
        StandIn.waitUntil(() -> rows(points) == 3);
        assertEquals("[东门岗亭, 1栋大堂, 地下车库入口]", column(points, R.id.tx_location).toString());

        // search: another project of the company
        reports.findViewById(R.id.search).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.la_project).performClick();
        RecyclerView projects = panel.findViewById(R.id.re_project);
        StandIn.waitUntil(() -> column(projects, R.id.content).contains("海湾广场"));
        // Projects load after the row is opened, so the wait comes before the entry is tapped at
        // its index.
        projects.getChildAt(column(projects, R.id.content).indexOf("海湾广场")).performClick();
        panel.findViewById(R.id.commit).performClick();
        // Only 孙丽's report is left once the project changes.
        StandIn.waitUntil(() -> column(list, R.id.tx_manger).equals(java.util.Collections.singletonList("孙丽")));
        assertEquals("海湾广场", column(list, R.id.tx_company).get(0));

        // a long press takes the report back
        list.getChildAt(0).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> rows(list) == 0);
        // Taking the report back empties the list, returns task 6 to reportStatus 1 and clears its
        // note to JSON null.
        assertEquals(1, task(6).get("reportStatus").getAsInt());
        assertTrue(task(6).get("reportNote").isJsonNull());
    }

    @Test
    public void aHandledTasksReportIsRefusedWithoutContentThenSent() {
        RecyclerView tasks = history.findViewById(R.id.pager).findViewById(R.id.recycer);
        StandIn.waitUntil(() -> column(tasks, R.id.project_name).contains("1月工程巡检"));
        // The task's row is found by its project name, and its report button is read from that
        // row.
        View row = tasks.getChildAt(column(tasks, R.id.project_name).indexOf("1月工程巡检"));
        TextView button = row.findViewById(R.id.add_patrol_report);
        assertEquals("提交报告", button.getText().toString());
        button.performClick();
        PatrolReportAddActivity add = follow(history, PatrolReportAddActivity.class);
        assertEquals("周杰", text(add, R.id.tx_user));
        // The add screen shows the operator 周杰 and 1 in tx_point_report before anything is typed.
        assertEquals("1", text(add, R.id.tx_point_report));

        StandIn.click(add.findViewById(R.id.commit));
        assertTrue(StandIn.dialogTexts().contains("请先输入报告内容！"));
        // The refused commit leaves task 2 at reportStatus 1.
        assertEquals(1, task(2).get("reportStatus").getAsInt());
        ((EditText) add.findViewById(R.id.ed_content)).setText("配电正常，水泵房管道渗漏已报修。");
        add.findViewById(R.id.commit).performClick();
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交成功"));
        // 1500 ms past the success dialog, the add screen must be finishing, and task 2 is then at
        // reportStatus 2 with the typed text as its note.
        StandIn.advance(1500);
        assertTrue(add.isFinishing());
        assertEquals(2, task(2).get("reportStatus").getAsInt());
        assertEquals("配电正常，水泵房管道渗漏已报修。", task(2).get("reportNote").getAsString());
    }
}
