/*
 * Tests the parcel screens from home tile "10010". addOneAndSignItOff reads the four listed
 * parcels and adds one through the type dialog, typed fields, the scanner result and a photo. It
 * then checks the stored row and file, refreshes, opens the new parcel and signs it off with a
 * drawn stroke. dateSearchAndScan narrows the list by a picked date range, then scans from
 * MainActivity both a known code and an unknown one. page picks a fragment's list, rows counts
 * parcel rows, and draw sends a touch stroke; backend lets the tests read stored rows and uploaded
 * files.
 */
package com.sybevik.pm.activity.express;

import static com.sybevik.pm.StandIn.addPhoto;
import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.text;
import static com.sybevik.pm.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.activities.WeChatCaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.activity.visitor.VisitorTest;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Parcels from the home tile 10010 — the list, adding one, signing one off, the date search, the scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpressTest {

    /**
     * Kept from setup to look up stored parcels and the uploads folder.
     */
    private Backend backend;

    @Before
    public void login() {
        backend = StandIn.backend();
        StandIn.login("13800000001");
    }

    @Test
    public void addOneAndSignItOff() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10010");
        ExpressActivity express = follow(home, ExpressActivity.class);
        // Fragment 0 holds the list of every parcel.
        RecyclerView all = page(express, 0);
        StandIn.waitUntil(() -> rows(all) == 4);
        // Newest first: the last added is at the top.
        assertEquals("[JD4004004, ZT3003003, YT2002002, SF1001001]", column(all, R.id.new_company).toString());
        assertEquals("[待签收, 已签收, 待签收, 待签收]", column(all, R.id.new_nonereceiver).toString());

        click(express.findViewById(R.id.add));
        MailpackageAddActivity add = follow(express, MailpackageAddActivity.class);
        click(add.findViewById(R.id.ll_selectType));
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView typeList = types.findViewById(R.id.re_appuser);
        // The type dialog offers two entries; the first gives "快件代收".
        StandIn.waitUntil(() -> typeList.getChildCount() == 2);
        typeList.getChildAt(0).performClick();
        types.findViewById(R.id.commit).performClick();
        assertEquals("快件代收", text(add, R.id.tv_type));
        // each row is labelled by what it sends: the typed courier company, the chosen receiver's company
        assertTrue(StandIn.texts((View) add.findViewById(R.id.et_companyName).getParent()).contains("快递公司"));
        assertTrue(StandIn.texts(add.findViewById(R.id.ll_selectCompany)).contains("收件人公司"));
        type(add, R.id.et_companyName, "韵达快递");
        type(add, R.id.et_name, "何丽");
        type(add, R.id.et_receiveAdress, "1栋1单元101");
        // the express number comes from the scanner
        click(add.findViewById(R.id.ll_qr));
        ShadowActivity.IntentForResult ask = shadowOf(add).getNextStartedActivityForResult();
        WeChatCaptureActivity scanner = Robolectric.buildActivity(WeChatCaptureActivity.class, ask.intent).setup().get();
        ((EditText) scanner.findViewById(R.id.et_capture_code)).setText("YD6006006");
        scanner.findViewById(R.id.btn_capture_confirm).performClick();
        // The scanner's result is handed back by hand and fills tv_mail_code.
        shadowOf(add).receiveResult(ask.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("YD6006006", text(add, R.id.tv_mail_code));
        // a phone number of 10 digits is refused
        type(add, R.id.et_tel, "1370000000");
        click(add.findViewById(R.id.commit));
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        // The 10-digit number is refused before anything is stored.
        assertNull(backend.store.find("expresses", "expressNo", "YD6006006"));

        type(add, R.id.et_tel, "13700000001");
        addPhoto(add, add.findViewById(R.id.rv_takePhoto));
        click(add.findViewById(R.id.commit));
        StandIn.waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = backend.store.find("expresses", "expressNo", "YD6006006");
        // Type 1 and status false are stored for the new, unsigned parcel.
        assertEquals("1 韵达快递 何丽 13700000001 false", Store.text(row, "type") + " " + Store.text(row, "expressCompany")
                + " " + Store.text(row, "receiveName") + " " + Store.text(row, "receiveMobile") + " " + Store.text(row, "status"));
        // The photo was uploaded and its file name kept in the row.
        assertTrue(new File(backend.uploads, Store.text(row, "picture")).isFile());

        // the new parcel heads the list; it is signed off with a drawn signature
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        StandIn.waitUntil(() -> rows(all) == 5);
        all.getChildAt(0).performClick();
        ExpressDatailsActivity detail = follow(express, ExpressDatailsActivity.class);
        assertEquals("YD6006006 待签收 13700000001", text(detail, R.id.new_espressno) + " " + text(detail, R.id.status)
                + " " + text(detail, R.id.telephone));
        click(detail.findViewById(R.id.commit));
        View sign = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        draw(sign.findViewById(R.id.signature));
        sign.findViewById(R.id.commit).performClick();
        StandIn.waitUntil(() -> "已签收".equals(text(detail, R.id.status)));
        // Once a parcel is signed, the sign button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.commit).getVisibility());
        // The same row object is read again, so the test relies on the store updating it in place.
        assertTrue(row.get("status").getAsBoolean());
        String signature = Store.text(row, "picture");
        // The picture field now holds the uploaded signature path.
        assertTrue(signature, signature.startsWith("upload/") && new File(backend.uploads, signature).isFile());
        // the signature picture comes back from the stand-in's /fsp/
        ImageView shown = detail.findViewById(R.id.signature);
        // The signature image is fetched asynchronously, so the test waits for a drawable.
        StandIn.waitUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void dateSearchAndScan() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10010");
        ExpressActivity express = follow(home, ExpressActivity.class);
        RecyclerView all = page(express, 0);
        // At least four rows are enough, as the date search below decides what remains.
        StandIn.waitUntil(() -> rows(all) >= 4);

        // 3月5日 to 3月10日 keeps the parcels sent in those days
        click(express.findViewById(R.id.search));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pickDate(popup, R.id.la_startDate, 5);
        pickDate(popup, R.id.la_endDate, 10);
        assertEquals("2024年3月5日 2024年3月10日", ((TextView) popup.findViewById(R.id.start_date)).getText() + " "
                + ((TextView) popup.findViewById(R.id.end_date)).getText());
        popup.findViewById(R.id.commit).performClick();
        // The range keeps two of the parcels.
        StandIn.waitUntil(() -> rows(all) == 2);
        assertEquals("[ZT3003003, YT2002002]", column(all, R.id.new_company).toString());

        // the home scan of an express number opens that parcel
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Scanning from the main screen with a known express number opens that parcel's detail.
        VisitorTest.scan(main, "10010", "YT2002002");
        StandIn.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ExpressDatailsActivity detail = follow(main, ExpressDatailsActivity.class);
        assertEquals("YT2002002 13700000002 待签收", text(detail, R.id.new_espressno) + " " + text(detail, R.id.telephone)
                + " " + text(detail, R.id.status));
        VisitorTest.scan(main, "10010", "NO-SUCH");
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("未找到该邮包"));
        // An unknown number shows a dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void pickDate(View popup, int field, int day) {
        popup.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March.
        picker.updateDate(2024, 2, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Parcel rows shown (the list's load-more footer is no parcel). */
    private static int rows(RecyclerView list) {
        return column(list, R.id.new_company).size();
    }

    private static RecyclerView page(ExpressActivity express, int index) {
        // Relies on the fragment manager listing the pages in order.
        return express.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recyler_report);
    }

    /** A stroke across the signature pad. */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        int w = pad.getWidth();
        int h = pad.getHeight();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 5f, h / 2f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 3f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 4 / 5f, h / 2f, 0));
    }
}
