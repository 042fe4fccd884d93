/*
 * Follows the patrol history flow under Robolectric from home tile 1003: the task list, its class
 * filter opened from the title, a task's points and one point's check results. Each later step
 * taps a row on the screen reached before it, so the steps must run in this order. The 2000dp
 * height leaves room to lay out every row, which the row counts depend on.
 */
package com.sybevik.pm.activity.patrol;

import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.manager.HotCellMannager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Patrol history: the home tile 1003, the task list and its class filter, a task's points, a point's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PatrolHistoryTest {

    @Before
    public void login() {
        StandIn.login("13800000001");
    }

    @Test
    public void tileListsTasksFiltersByClassAndOpensAPointsChecks() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1003");
        PatrolHistoryActivity history = follow(home, PatrolHistoryActivity.class);

        // 全部 tab: every task of 海湾花园, newest first
        RecyclerView all = history.findViewById(R.id.pager).findViewById(R.id.recycer);
        // Five tasks fill the 全部 page; 3月5日海湾广场巡更 is absent because it is a task of another
        // project.
        StandIn.waitUntil(() -> rows(all) == 5);
        List<String> titles = column(all, R.id.project_name);
        assertEquals("消防设施月度巡查", titles.get(0));
        assertTrue(titles.contains("1月8日夜间安保巡更"));
        assertFalse(titles.contains("3月5日海湾广场巡更"));

        // the title opens the class picker; 工程巡检 leaves its one task
        history.findViewById(R.id.tetle).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView classes = popup.getContentView().findViewById(R.id.recycle);
        // The picker lists four entries with 全部 last; entry 1 is 工程巡检, as the title check after
        // the tap shows.
        StandIn.waitUntil(() -> rows(classes) == 4);
        assertEquals("全部", column(classes, R.id.content).get(3));
        classes.getChildAt(1).performClick();
        // The filter both retitles the screen and narrows the list to one task, with 2 points done
        // and 1 abnormal.
        StandIn.waitUntil(() -> rows(all) == 1);
        assertEquals("工程巡检", ((TextView) history.findViewById(R.id.tetle)).getText().toString());
        assertEquals("[1月工程巡检]", column(all, R.id.project_name).toString());
        assertEquals("[2]", column(all, R.id.location_compete).toString());
        assertEquals("[1]", column(all, R.id.bad_count).toString());

        // a handled task opens its points; a done point opens its check results
        all.getChildAt(0).performClick();
        PatrolHistoryItemActivity items = follow(history, PatrolHistoryItemActivity.class);
        RecyclerView points = items.findViewById(R.id.recycer);
        // The task's two points load after the screen opens; point 1, 水泵房, is the one tapped.
        StandIn.waitUntil(() -> rows(points) == 2);
        assertEquals("[2栋配电房, 水泵房]", column(points, R.id.tx_name).toString());
        points.getChildAt(1).performClick();
        PatrolHistoryCheckActivity checks = follow(items, PatrolHistoryCheckActivity.class);
        RecyclerView results = checks.findViewById(R.id.recycer);
        StandIn.waitUntil(() -> rows(results) == 2);
        assertEquals("[水泵运行正常, 管道有无渗漏]", column(results, R.id.title).toString());
        assertEquals("[无异常, 管道渗漏]", column(results, R.id.tx_note).toString());
        // The header note and the operator name load separately from the list, so the note is
        // waited for before both are read.
        StandIn.waitUntil(() -> "管道渗漏，已报修".contentEquals(((TextView) checks.findViewById(R.id.tx_note)).getText()));
        assertEquals("周杰", ((TextView) checks.findViewById(R.id.tx_oprationName)).getText().toString());
    }
}
