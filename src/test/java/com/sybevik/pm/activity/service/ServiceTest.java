/*
 * Covers the resource-request screens: the list from tile "10012" with its date filter, a new
 * request from the same tile's second action, and a request's approve, refuse and handle steps.
 * Each test logs in as a manager in @Before, drives activities built by Robolectric, and checks
 * shown text or toasts against the serviceOrders rows in the backend store. pickDate sets a March
 * 2024 day in a DatePickerDialog. detail opens a request from a stored order converted with
 * Backend.GSON.
 */
package com.sybevik.pm.activity.service;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.rows;
import static com.sybevik.pm.activity.scPass.ScPassTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.model.bean.Servicerequest;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    private Backend backend;

    @Before
    public void login() {
        backend = StandIn.backend();
        // Logging in sets Account.type, and refuseAndRules lowers it later to test who may
        // approve.
        StandIn.login("13800000002"); // 李娜, type 3
    }

    /** 资源申请 tile: every request of the project; the date popup narrows the tab to the chosen days. */
    @Test
    public void listByDate() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10012");
        ServiceActivity list = Robolectric.buildActivity(ServiceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = tab(list, 0).findViewById(R.id.recyler_report);
        // At least five requests of the project must be listed before any filter is applied.
        StandIn.waitUntil(() -> rows(rows) >= 5);
        assertTrue(StandIn.texts(rows).containsAll(Arrays.asList("黄海涛", "会议室", "待审批")));

        // The search button opens a popup with start and end date fields. Choosing 6 to 7 March
        // leaves two requests, and the second one's data, read from the BaseQuickAdapter, begins
        // at 2024-03-06 19:00.
        click(list.findViewById(R.id.search));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pickDate(popup.findViewById(R.id.la_startDate), 6);
        pickDate(popup.findViewById(R.id.la_endDate), 7);
        click(popup.findViewById(R.id.commit));
        StandIn.waitUntil(() -> rows(rows) == 2);
        Servicerequest last = (Servicerequest) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(1);
        assertEquals("2024-03-06 19:00", last.getBeginTime());
    }

    private static void pickDate(View field, int marchDay) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March, and the positive button applies the
        // chosen day to the field.
        picker.updateDate(2024, 2, marchDay);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A new request from the tile's second action: refused without a customer or a start time, then saved. */
    @Test
    public void addRequest() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // rightClick starts the tile's second action, which is the add form.
        HotCellMannager.rightClick(home, "10012");
        ServiceAddActivity add = Robolectric.buildActivity(ServiceAddActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(add.findViewById(R.id.commit));
        // This form reports missing values as toasts, not dialogs, so the assertions read
        // ShadowToast.
        assertEquals("请选择客户名称", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.ed_customer));
        Intent pick = shadowOf(add).getNextStartedActivity();
        SelectManberActivity members = Robolectric.buildActivity(SelectManberActivity.class, pick).setup().get();
        RecyclerView found = members.findViewById(R.id.re_custoemr);
        StandIn.waitUntil(() -> StandIn.texts(found).contains("何丽"));
        clickRow(found, "何丽");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        // 申请事项 once the types have come
        StandIn.waitUntil(() -> {
            ShadowToast.reset();
            click(add.findViewById(R.id.tx_service_type));
            return ShadowToast.getLatestToast() == null;
        });
        clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "卸货平台");
        // Choosing 卸货平台 reveals the unloading company field.
        assertEquals(View.VISIBLE, add.findViewById(R.id.la_downgoods_company).getVisibility());
        click(add.findViewById(R.id.commit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.ed_begian_time));
        // Each time field opens a picker, and confirming its default value is enough to fill the
        // field.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_picker_confirm));
        click(add.findViewById(R.id.ed_end_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_picker_confirm));
        ((EditText) add.findViewById(R.id.ed_note)).setText("家具进场");
        // The new request will be appended, so its index is the table's size before the commit.
        int before = backend.store.table("serviceOrders").size();
        click(add.findViewById(R.id.commit));
        StandIn.waitUntil(add::isFinishing);
        JsonObject row = backend.store.table("serviceOrders").get(before);
        assertEquals("卸货平台", Store.text(row, "serviceTitle"));
        assertEquals("何丽", Store.text(row, "memberName"));
        assertEquals("13700000004", Store.text(row, "tel"));
        // The stored beginTime must equal exactly what the start field shows.
        assertEquals(((TextView) add.findViewById(R.id.ed_begian_time)).getText().toString(), Store.text(row, "beginTime"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** A request from the list: agreed, then handled with a note and a photo. */
    @Test
    public void approveAndHandle() throws Exception {
        // Agreeing goes through a confirm dialog. Afterwards the handle button becomes visible and
        // the stored auditStatus is "2".
        ServiceActivity list = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView rows = tab(list, 0).findViewById(R.id.recyler_report);
        StandIn.waitUntil(() -> StandIn.texts(rows).contains("黄海涛"));
        clickRow(rows, "黄海涛");
        ServicerquestDetailsActivity detail = Robolectric.buildActivity(ServicerquestDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        click(detail.findViewById(R.id.agree));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        StandIn.waitUntil(() -> detail.findViewById(R.id.commit).getVisibility() == View.VISIBLE);
        assertEquals("2", Store.text(backend.store.find("serviceOrders", "id", 1), "auditStatus"));

        // The handle dialog takes a text and a photo. The saved row then has status "2", the
        // handler's name, and a checkPicture file with content in the uploads folder.
        click(detail.findViewById(R.id.commit));
        Dialog handle = ShadowDialog.getLatestDialog();
        ((EditText) handle.findViewById(R.id.content)).setText("已布置好会场");
        StandIn.takePhoto(detail, handle.findViewById(R.id.take_photo));
        click(handle.findViewById(R.id.commit));
        StandIn.waitUntil(() -> StandIn.texts(detail.getWindow().getDecorView()).contains("已布置好会场"));
        JsonObject row = backend.store.find("serviceOrders", "id", 1);
        assertEquals("2", Store.text(row, "status"));
        assertEquals("李娜", Store.text(row, "checkManagerName"));
        String picture = Store.text(row, "checkPicture");
        assertTrue(picture, picture.startsWith("upload/") && new File(backend.uploads, picture).length() > 0);
    }

    /** Refusing an approval; handling needs its text; only managers (type 3 and up) may approve. */
    @Test
    public void refuseAndRules() {
        ServicerquestDetailsActivity detail = detail(2);
        // Refusing request 2 hides the operation bar and stores auditStatus "0".
        click(detail.findViewById(R.id.dissagree));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        StandIn.waitUntil(() -> detail.findViewById(R.id.la_opretion).getVisibility() == View.GONE);
        assertEquals("0", Store.text(backend.store.find("serviceOrders", "id", 2), "auditStatus"));

        // Request 3 is already approved, so its handle button works, but an empty text gives the
        // 请填写处理内容 toast and the status stays "1".
        ServicerquestDetailsActivity agreed = detail(3);
        click(agreed.findViewById(R.id.commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        assertEquals("请填写处理内容", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Store.text(backend.store.find("serviceOrders", "id", 3), "status"));

        // Account.type is global. Lowering it to 1 hides the operation bar on request 6, so this
        // type may not approve.
        Account.type = 1;
        assertEquals(View.GONE, detail(6).findViewById(R.id.la_opretion).getVisibility());
    }

    private ServicerquestDetailsActivity detail(int id) {
        // The order is read from the store and sent as the "servicerequest" extra, so no list is
        // needed.
        Servicerequest order = Backend.GSON.fromJson(backend.store.find("serviceOrders", "id", id), Servicerequest.class);
        Intent intent = new Intent().putExtra("servicerequest", order);
        return Robolectric.buildActivity(ServicerquestDetailsActivity.class, intent).setup().get();
    }
}
