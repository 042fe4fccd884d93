/*
 * Exercises the asset count flow under Robolectric in a tall window, so whole lists lay out. After
 * a login before each test, a test opens the order list, the new-order form, the counting screen
 * or the detail, either directly or from a home tile. It clicks through popups and dialogs, then
 * checks the screen and the backend store's assetOrders and assetOrderItems rows. Counting goes
 * through the scanner: the screen starts WeChatCaptureActivity for a result, and the test returns
 * a code with receiveResult. A local DBFlow AssetOrderTitle row with status 0 makes the form offer
 * to resume that order.
 */
package com.sybevik.pm.activity.assertCheck;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.find;
import static com.sybevik.pm.StandIn.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.activities.WeChatCaptureActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.model.bean.AssetOrderTitle;
import com.sybevik.pm.model.bean.AssetOrderTitle_Table;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 资产盘点: the order list, a new order, counting it by scan, the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AssetCheckTest {

    /**
     * The backend is shared with the row helper, which reads order items from the same store the
     * screens write to.
     */
    private Backend backend;

    @Before
    public void logIn() {
        backend = StandIn.backend();
        StandIn.login("13800000001");
    }

    @Test
    public void newOrderCountedByScanAndHandedIn() {
        // A bare Activity is the starting point, so only the intent that tile code 1004 builds is
        // tested, not MainActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1004");
        AssertCheckActivity list = Robolectric.buildActivity(AssertCheckActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StandIn.waitUntil(() -> StandIn.texts(list.getWindow().getDecorView()).contains("消防器材"));

        click(list.findViewById(R.id.add));
        AssetOrderActivity form = Robolectric.buildActivity(AssetOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        chooseClass(form, "办公设备");
        click(form.findViewById(R.id.item_cycleType));
        AlertDialog cycle = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 1 is the second cycle entry, which the store later holds as week.
        shadowOf(cycle).clickOnItem(1);
        click(cycle.getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.item_choese_belongdate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so index 2 shows as 03 in the yyyyMMdd label.
        date.updateDate(2024, 2, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("20240305", ((TextView) form.findViewById(R.id.tx_belongdate)).getText().toString());
        click(form.findViewById(R.id.bt_next));
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("创建盘点单据成功"));
        // Advancing 3000 lets the delayed step after the success message run; after it the form
        // has started the counting screen.
        StandIn.advance(3000);

        // The new order is found by the belong date the form sent, and its id links it to its item
        // rows.
        JsonObject order = backend.store.where("assetOrders", r -> Store.eq(r, "belongDate", "20240305")).get(0);
        String orderId = Store.text(order, "orderId");
        assertEquals("week", Store.text(order, "cycleType"));
        Intent next = shadowOf(form).getNextStartedActivity();
        OperateAssetOrderActivity operate = Robolectric.buildActivity(OperateAssetOrderActivity.class, next).setup().get();
        StandIn.waitUntil(() -> StandIn.texts(operate.getWindow().getDecorView()).contains("NB-0001"));

        click(operate.findViewById(R.id.ig_qrcode));
        Intent scan = shadowOf(operate).getNextStartedActivityForResult().intent;
        WeChatCaptureActivity capture = Robolectric.buildActivity(WeChatCaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText("13_NB-0001");
        // The scanned text puts a prefix and an underscore before the asset code. Counting it sets
        // that item's qty to 1.
        click(capture.findViewById(R.id.btn_capture_confirm));
        shadowOf(operate).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        StandIn.waitUntil(() -> "盘点成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.text(row(orderId, "NB-0001"), "qty"));

        // Handing in sets the order's status to 1, saves items never scanned with qty 0, and
        // updates the local AssetOrderTitle. status is read from the order fetched earlier, which
        // works because store rows are live objects.
        click(operate.findViewById(R.id.commit));
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("提交数据成功"));
        StandIn.advance(3000);
        assertTrue(operate.isFinishing());
        assertEquals("1", Store.text(order, "status"));
        assertEquals("0", Store.text(row(orderId, "PC-0001"), "qty"));
        AssetOrderTitle kept = SQLite.select().from(AssetOrderTitle.class).where(AssetOrderTitle_Table.orderId.eq(orderId)).querySingle();
        assertEquals(1, kept.getStatus());
    }

    @Test
    public void formRefusesEachMissingChoiceInOrder() {
        AssetOrderActivity form = Robolectric.buildActivity(AssetOrderActivity.class).setup().get();
        // With no project, next refuses first. Opening the room chooser before a building is
        // chosen is refused too.
        Account.projectId = null;
        click(form.findViewById(R.id.bt_next));
        assertTrue(StandIn.dialogTexts().contains("请选择项目"));
        click(form.findViewById(R.id.item_choese_room));
        assertTrue(StandIn.dialogTexts().contains("请先选择楼栋"));

        Account.projectId = 1;
        click(form.findViewById(R.id.bt_next));
        assertTrue(StandIn.dialogTexts().contains("请选择资产分类"));
        // Choosing the class hides the building row, which the assertion below checks.
        chooseClass(form, "消防器材");
        // a batch-checked class is counted for the whole project: no building or room to choose
        assertEquals(View.GONE, form.findViewById(R.id.item_choese_assetBuild).getVisibility());
        click(form.findViewById(R.id.bt_next));
        assertTrue(StandIn.dialogTexts().contains("请选择上报周期"));
        click(form.findViewById(R.id.item_cycleType));
        // Confirming without picking keeps the first entry, shown as month.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("月", ((TextView) form.findViewById(R.id.tx_cycleType)).getText().toString());
        click(form.findViewById(R.id.bt_next));
        assertTrue(StandIn.dialogTexts().contains("请选择所属日期"));
        // Refusals create nothing: the one existing order of this class is still the only one.
        assertEquals(1, backend.store.where("assetOrders", r -> Store.eq(r, "title", "消防器材")).size());
    }

    /** The class tree opens down to its third level; a batch class chosen after a room counts the whole project. */
    @Test
    public void deepClassesOpenAndABatchClassDropsTheChosenRoom() {
        AssetOrderActivity form = Robolectric.buildActivity(AssetOrderActivity.class).setup().get();
        click(form.findViewById(R.id.item_choese_assetItem));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitUntil(() -> find(popup, "办公设备") != null);
        // ic_left expands a class row one level. Tapping the name text on the third level chooses
        // it.
        click(rowOf(find(popup, "办公设备")).findViewById(R.id.ic_left));
        click(rowOf(find(popup, "电脑")).findViewById(R.id.ic_left));
        click(find(popup, "笔记本电脑"));
        assertEquals("笔记本电脑", ((TextView) form.findViewById(R.id.tx_assetItem)).getText().toString());
        choose(form, R.id.item_choese_assetBuild, "1栋");
        choose(form, R.id.item_choese_room, "1栋1单元101");

        click(form.findViewById(R.id.item_choese_assetItem));
        click(rowOf(find(popup, "消防器材")).findViewById(R.id.ic_left));
        click(find(popup, "灭火器"));
        // Choosing a batch class clears the room label, and the saved order carries no building or
        // room id.
        assertEquals("", ((TextView) form.findViewById(R.id.tx_room)).getText().toString());
        click(form.findViewById(R.id.item_cycleType));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.item_choese_belongdate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 2, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(form.findViewById(R.id.bt_next));
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("创建盘点单据成功"));
        JsonObject order = backend.store.where("assetOrders", r -> Store.eq(r, "belongDate", "20240306")).get(0);
        assertEquals(null, Store.text(order, "buildId"));
        assertEquals(null, Store.text(order, "roomId"));
    }

    @Test
    public void listRowsOpenDraftsToCountAndOthersAsDetail() {
        AssertCheckActivity list = Robolectric.buildActivity(AssertCheckActivity.class).setup().get();
        // Orders load asynchronously; the list shows only orders of the logged-in project.
        StandIn.waitUntil(() -> find(list.getWindow().getDecorView(), "PD20240315001") != null);
        // the other project's order is not listed
        assertEquals(null, find(list.getWindow().getDecorView(), "PD20240322001"));

        click(rowOf(find(list.getWindow().getDecorView(), "PD20240315001")));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AssertCheckDetailsActivity.class.getName(), detail.getComponent().getClassName());
        AssertCheckDetailsActivity details = Robolectric.buildActivity(AssertCheckDetailsActivity.class, detail).setup().get();
        StandIn.waitUntil(() -> StandIn.texts(details.getWindow().getDecorView()).contains("XF-MHQ-4"));
        List<String> shown = StandIn.texts(details.getWindow().getDecorView());
        assertTrue(shown.contains("待审核"));
        assertTrue(shown.contains("周"));
        // 干粉灭火器: 20 in stock (12 + 8 in two rooms), 20 counted
        int at = shown.indexOf("XF-MHQ-4");
        assertEquals("20", shown.get(at + 2));
        assertEquals("20", shown.get(at + 3));

        // A draft opens the counting screen instead of the detail screen, with its own cycle
        // shown.
        click(rowOf(find(list.getWindow().getDecorView(), "PD20240320001")));
        Intent draft = shadowOf(list).getNextStartedActivity();
        assertEquals(OperateAssetOrderActivity.class.getName(), draft.getComponent().getClassName());
        OperateAssetOrderActivity operate = Robolectric.buildActivity(OperateAssetOrderActivity.class, draft).setup().get();
        StandIn.waitUntil(() -> StandIn.texts(operate.getWindow().getDecorView()).contains("PC-0002"));
        assertTrue(StandIn.texts(operate.getWindow().getDecorView()).contains("日"));
    }

    @Test
    public void homeScanOpensTheOrderAndAHandedInOrderRefusesCounting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotCellMannager.rightClick(main, "1004");
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scan result carries the order id under the code extra, and MainActivity opens the
        // counting screen for it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "PD20240301001"));
        OperateAssetOrderActivity operate = Robolectric.buildActivity(OperateAssetOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.waitUntil(() -> StandIn.texts(operate.getWindow().getDecorView()).contains("DT-0001"));
        assertEquals("电梯设备", ((TextView) operate.findViewById(R.id.tx_assetclass)).getText().toString());

        click(operate.findViewById(R.id.ig_qrcode));
        Intent capture = shadowOf(operate).getNextStartedActivityForResult().intent;
        shadowOf(operate).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("code", "1_DT-0002"));
        // A scan against an order already handed in is refused with a dialog, and the order's
        // status in the store stays 2.
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("盘点单已提交，不能再盘点"));
        RecyclerView rows = operate.findViewById(R.id.recycer);
        // the counted field is emptied again
        assertEquals("", ((TextView) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getViewByPosition(rows, 1, R.id.quantity)).getText().toString());
        assertEquals("2", Store.text(backend.store.find("assetOrders", "orderId", "PD20240301001"), "status"));
    }

    @Test
    public void anOpenOrderIsOfferedAgainUntilDeclined() {
        // An order saved locally with status 0 counts as open, so the form offers it as soon as it
        // starts.
        AssetOrderTitle open = new AssetOrderTitle();
        open.setOrderId("PD20240320001");
        open.setAssetClass("办公设备");
        open.setStatus(0);
        open.save();
        AssetOrderActivity form = Robolectric.buildActivity(AssetOrderActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Declining marks the local title with status 2.
        click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, SQLite.select().from(AssetOrderTitle.class).where(AssetOrderTitle_Table.orderId.eq("PD20240320001")).querySingle().getStatus());

        // A second form shows no new prompt, so the latest alert is still the first one.
        Robolectric.buildActivity(AssetOrderActivity.class).setup();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    private JsonObject row(String orderId, String code) {
        // Takes the first matching item row; with no match, get(0) throws
        // IndexOutOfBoundsException and the test fails.
        return backend.store.where("assetOrderItems", r -> Store.eq(r, "orderId", orderId) && Store.eq(r, "assetCode", code)).get(0);
    }

    /** Opens the asset class popup and taps the class's name. */
    private static void chooseClass(AssetOrderActivity form, String name) {
        click(form.findViewById(R.id.item_choese_assetItem));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitUntil(() -> find(popup, name) != null);
        click(find(popup, name));
    }

    /**
     * Waits for the name to appear in the popup, then clicks its whole row rather than the text.
     */
    private static void choose(AssetOrderActivity form, int item, String name) {
        click(form.findViewById(item));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitUntil(() -> find(popup, name) != null);
        click(rowOf(find(popup, name)));
    }
}
