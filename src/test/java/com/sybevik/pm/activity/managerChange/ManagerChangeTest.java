/*
 * Drives the staff-change screens end to end under Robolectric against the backend from
 * StandIn.backend(), and checks both what the screens show and the rows written to its store. One
 * test walks the list's all and pending tabs, adds a change through the tile's second action,
 * audits it from the detail screen and deletes another, so each step depends on the ones before
 * it. The helpers find a tab's RecyclerView through the list's fragments and join store fields for
 * one-line assertions. The 1200dp height leaves room to lay out every row, which the child counts
 * rely on, since a RecyclerView has child views only for rows it has laid out.
 */
package com.sybevik.pm.activity.managerChange;

import static com.sybevik.pm.StandIn.addPhoto;
import static com.sybevik.pm.StandIn.choose;
import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Staff changes from the home tile 1006 — the list's tabs, adding one, its detail and audit, deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ManagerChangeTest {

    private Backend backend;

    @Before
    public void login() {
        // Keeps the backend so the test can read, through backend.store, the rows the screens
        // write.
        backend = StandIn.backend();
        StandIn.login("13800000001");
    }

    @Test
    public void listAddAuditAndDelete() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1006");
        ManagerChangeActivity list = follow(home, ManagerChangeActivity.class);
        // Both pages are looked up before tab 1 is selected; the wait then needs four rows on the
        // all page and two on the pending page, so neither is read half loaded.
        RecyclerView all = page(list, 0);
        RecyclerView pending = page(list, 1);
        select(list, 1);
        StandIn.waitUntil(() -> all.getChildCount() == 4 && pending.getChildCount() == 2);
        assertEquals("[刘洋 → 王强, 赵磊 → 陈静, 陈静 → 李娜, 王强 → 刘洋]", column(all, R.id.tv_change_manager).toString());
        assertEquals("[待审核, 待审核]", column(pending, R.id.tv_change_status).toString());

        // the tile's second action: a change is refused until the people are chosen
        HotCellMannager.rightClick(home, "1006");
        ManagerChangeAddActivity add = follow(home, ManagerChangeAddActivity.class);
        click(add.findViewById(R.id.commit));
        // Committing with no one chosen only raises this dialog; the later find on the note is
        // what shows that a row was written.
        assertTrue(StandIn.dialogTexts().contains("请先选择变更人员"));
        click(add.findViewById(R.id.la_befor));
        choose("客服部", "陈静");
        click(add.findViewById(R.id.ig_after));
        choose("客服部", "李娜");
        // Choosing the new person fills the role field, here 客服管家 for 李娜.
        assertEquals("客服管家", text(add, R.id.tx_managerRole));
        click(add.findViewById(R.id.member_true));
        ((TextView) add.findViewById(R.id.ed_content)).setText("陈静调岗");
        addPhoto(add, add.findViewById(R.id.re_photo));
        click(add.findViewById(R.id.commit));
        StandIn.waitUntil(() -> backend.store.find("managerChanges", "note", "陈静调岗") != null);
        JsonObject row = backend.store.find("managerChanges", "note", "陈静调岗");
        // The stored row holds the department, both people, the two transfer flags as true, and
        // isAudit false until the detail screen audits it.
        assertEquals("客服部 陈静 李娜 true true false", fields(row, "managerDepartmentName", "managerName", "newManagerName",
                "transferMember", "transferTask", "isAudit"));
        String picture = row.get("picture").getAsString();
        // The picture path is relative to backend.uploads and must name a real file there; passing
        // it as the message shows the path when this fails.
        assertTrue(picture, picture.startsWith("upload/") && new File(backend.uploads, picture).isFile());
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交成功"));
        // Moves the clock 1200 ms past the success dialog, after which the add screen must be
        // finishing.
        StandIn.advance(1200);
        assertTrue(add.isFinishing());

        // a pull on the pending tab shows the new change; its row opens the detail, where it is audited
        RecyclerView pendingNow = page(list, 1);
        ((SmartRefreshLayout) pendingNow.getParent()).autoRefresh();
        // The pending page is fetched again and refreshed by hand; three rows are the two earlier
        // pending changes plus the new one, which comes first.
        StandIn.waitUntil(() -> pendingNow.getChildCount() == 3);
        pendingNow.getChildAt(0).performClick();
        ManagerChangeDetailsActivity detail = follow(list, ManagerChangeDetailsActivity.class);
        assertEquals("审批人员变更 陈静 李娜 陈静调岗", text(detail, R.id.title) + " " + text(detail, R.id.tx_managerName)
                + " " + text(detail, R.id.tx_newManagerName) + " " + text(detail, R.id.tx_note));
        click(detail.findViewById(R.id.commit));
        // The wait reads the JsonObject found before, so it passes only if the backend updates
        // that same object in place.
        StandIn.waitUntil(() -> row.get("isAudit").getAsBoolean());
        StandIn.waitUntil(() -> detail.findViewById(R.id.ig_isCheck).getVisibility() == View.VISIBLE);
        // Once the change is audited, the detail shows the check mark and hides its commit button.
        assertEquals(View.GONE, detail.findViewById(R.id.commit).getVisibility());

        // delete: pick the first pending row, finish, confirm
        click(list.findViewById(R.id.delete));
        // The row is tapped at the index its text has in the column, so the choice does not depend
        // on how the rows are ordered.
        pendingNow.getChildAt(column(pendingNow, R.id.tv_change_manager).indexOf("赵磊 → 陈静")).performClick();
        click(list.findViewById(R.id.tx_compete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> backend.store.find("managerChanges", "managerName", "赵磊") == null);
        StandIn.waitUntil(() -> pendingNow.getChildCount() == 1);
        // One row is left: the deleted change is gone, and so is the one audited above, which no
        // longer shows under pending.
        assertEquals("[王强 → 刘洋]", column(pendingNow, R.id.tv_change_manager).toString());
    }

    private static String fields(JsonObject row, String... names) {
        StringBuilder sb = new StringBuilder();
        // Joins each field as Store.text renders it, with single spaces between and none in front;
        // for example, names a and b give "a b".
        for (String n : names) sb.append(sb.length() == 0 ? "" : " ").append(Store.text(row, n));
        return sb.toString();
    }

    /**
     * Tab 0 is the all page and tab 1 the pending page, as the test uses them.
     */
    static void select(Activity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(tab).select();
    }

    static RecyclerView page(ManagerChangeActivity list, int index) {
        List<android.support.v4.app.Fragment> fragments = list.getSupportFragmentManager().getFragments();
        // The index counts fragments in the order the fragment manager lists them, which the test
        // takes to match the tab order; each fragment's view must already exist.
        return fragments.get(index).getView().findViewById(R.id.recyler_report);
    }
}
