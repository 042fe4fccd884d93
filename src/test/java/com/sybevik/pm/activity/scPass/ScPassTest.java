/*
 * Exercises the goods-release screens: the pending list opened from home tile "10011", auditing a
 * pass in its detail by releasing or refusing it, and filing a new pass with a customer, a photo
 * and item rows. The backend from StandIn is kept in a field so each test can compare the scPasses
 * and scPassItems tables before and after a commit. A detail is opened either from a clicked list
 * row or from a ScPass converted from the stored row. The static tab helper is also used by
 * ServiceTest to reach a pager fragment's view.
 */
package com.sybevik.pm.activity.scPass;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.customer.SearchCustomerActivity;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.model.bean.ScPass;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScPassTest {

    private Backend backend;

    @Before
    public void login() {
        backend = StandIn.backend();
        StandIn.login("13800000003"); // 王强
    }

    /** 物品放行 tile: the pending list, a row's detail with its items, released. */
    @Test
    public void releaseFromTheList() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10011");
        // The intent the tile started is passed to the build, so the list opens as it would from
        // the home screen.
        ScPassActivity list = Robolectric.buildActivity(ScPassActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View pending = tab(list, 0);
        RecyclerView rows = pending.findViewById(R.id.recyler_report);
        // At least three pending rows must have loaded before the list's text is checked.
        StandIn.waitUntil(() -> rows.getAdapter().getItemCount() >= 3);
        assertTrue(StandIn.texts(pending).containsAll(Arrays.asList("黄海涛", "林晓燕", "待处理")));

        clickRow(rows, "林晓燕");
        ScPassDetailsActivity detail = Robolectric.buildActivity(ScPassDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        StandIn.waitUntil(() -> StandIn.texts(screen).contains("瓷砖"));
        assertTrue(StandIn.texts(screen).containsAll(Arrays.asList("待处理", "粤B23456", "20", "木板")));
        LinearLayout table = detail.findViewById(R.id.l_itemlist); // header, line, then a row and a line per item
        // The item table is measured, not drawn, at a fixed width of 1080 px. The loop starts at
        // child 2 and steps by 2, so it visits only item rows and skips the header and the lines
        // between them; each must have a height above zero.
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        for (int i = 2; i < table.getChildCount(); i += 2) {
            assertTrue(table.getChildAt(i).getMeasuredHeight() > 0);
        }

        // Releasing goes through a confirm dialog. Afterwards the screen shows 已放行 and the stored
        // status is "2", with the auditor's name saved.
        click(detail.findViewById(R.id.tv_agree));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_commit));
        StandIn.waitUntil(() -> StandIn.texts(screen).contains("已放行"));
        JsonObject row = backend.store.find("scPasses", "id", 2);
        assertEquals("2", Store.text(row, "status"));
        assertEquals("王强", Store.text(row, "checkManagerName"));
    }

    /** A refusal needs its reason; a note not yet audited offers neither choice. */
    @Test
    public void refusalNeedsReason() {
        ScPassDetailsActivity detail = detail(3);
        View screen = detail.getWindow().getDecorView();
        click(detail.findViewById(R.id.tv_refuse));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Committing the refusal dialog with an empty reason shows a tip and leaves the stored
        // status at "0". With a reason the status becomes "1" and the reason is shown.
        click(dialog.findViewById(R.id.bt_commit));
        assertTrue(StandIn.dialogTexts().contains("请填写拒绝放行理由"));
        assertEquals("0", Store.text(backend.store.find("scPasses", "id", 3), "status"));

        ((EditText) dialog.findViewById(R.id.et_note)).setText("无业主签字");
        click(dialog.findViewById(R.id.bt_commit));
        StandIn.waitUntil(() -> StandIn.texts(screen).contains("未放行"));
        assertTrue(StandIn.texts(screen).contains("无业主签字"));
        assertEquals("1", Store.text(backend.store.find("scPasses", "id", 3), "status"));

        // Pass 1 still waits for audit (待审核), so its operation bar is GONE and it can be neither
        // released nor refused.
        ScPassDetailsActivity unaudited = detail(1);
        StandIn.waitUntil(() -> StandIn.texts(unaudited.getWindow().getDecorView()).contains("待审核"));
        assertEquals(View.GONE, unaudited.findViewById(R.id.la_opretion).getVisibility());
    }

    /** A new note: refused without a customer, without a photo, or with a half-filled row; then saved with its photo. */
    @Test
    public void addNote() throws Exception {
        ScPassActivity list = Robolectric.buildActivity(ScPassActivity.class).setup().get();
        click(list.findViewById(R.id.add_pass));
        ScPassAddActivity add = Robolectric.buildActivity(ScPassAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Each commit attempt meets the next missing piece in turn: the customer, then the photo,
        // then complete item rows.
        click(add.findViewById(R.id.commit));
        assertTrue(StandIn.dialogTexts().contains("请先选择客户"));

        click(add.findViewById(R.id.la_customer));
        Intent search = shadowOf(add).getNextStartedActivity();
        SearchCustomerActivity customers = Robolectric.buildActivity(SearchCustomerActivity.class, search).setup().get();
        RecyclerView found = customers.findViewById(R.id.re_custoemr);
        StandIn.waitUntil(() -> StandIn.texts(found).contains("何丽"));
        clickRow(found, "何丽");
        // The chosen customer is delivered to the form by passing the search screen's result
        // intent to receiveResult.
        shadowOf(add).receiveResult(search, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        click(add.findViewById(R.id.commit));
        assertTrue(StandIn.dialogTexts().contains("请先拍照"));

        // Row 0 gets a name and a count, but row 1 only a name, so the commit is refused with
        // 请先把列表补充完整 and the table keeps its size.
        takePhoto(add, add.findViewById(R.id.take_photo));
        RecyclerView items = add.findViewById(R.id.re_material);
        ((EditText) items.getChildAt(0).findViewById(R.id.et_name)).setText("书柜");
        ((EditText) items.getChildAt(0).findViewById(R.id.et_count)).setText("2");
        ((EditText) items.getChildAt(1).findViewById(R.id.et_name)).setText("台灯");
        ((EditText) add.findViewById(R.id.tv_carNum)).setText("粤B99999");
        int before = backend.store.table("scPasses").size();
        click(add.findViewById(R.id.commit));
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("请先把列表补充完整"));
        assertEquals(before, backend.store.table("scPasses").size());

        ((EditText) items.getChildAt(1).findViewById(R.id.et_count)).setText("1");
        click(add.findViewById(R.id.commit));
        StandIn.waitUntil(() -> backend.store.table("scPasses").size() == before + 1);
        JsonObject row = backend.store.table("scPasses").get(before);
        assertEquals("何丽", Store.text(row, "memberName"));
        assertEquals("4", Store.text(row, "memberId"));
        assertEquals("粤B99999", Store.text(row, "plateNumber"));
        assertEquals(2, backend.store.where("scPassItems", r -> Store.eq(r, "scPassId", Store.text(row, "id"))).size());
        String picture = Store.text(row, "picture");
        // The picture must name a non-empty file under the backend's uploads folder.
        assertTrue(picture, picture.startsWith("upload/") && new File(backend.uploads, picture).length() > 0);
    }

    private ScPassDetailsActivity detail(int id) {
        JsonObject row = backend.store.find("scPasses", "id", id);
        // The stored row is converted to ScPass with Backend.GSON and sent as the "scPass" extra,
        // so the detail opens without going through the list.
        ScPass pass = Backend.GSON.fromJson(row, ScPass.class);
        Intent intent = new Intent().putExtra("scPass", pass);
        return Robolectric.buildActivity(ScPassDetailsActivity.class, intent).setup().get();
    }

    public static View tab(FragmentActivity activity, int index) {
        // Picks the fragment by its position in the manager's list. getView is null for a fragment
        // whose view has not been created yet.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(index).getView();
    }
}
