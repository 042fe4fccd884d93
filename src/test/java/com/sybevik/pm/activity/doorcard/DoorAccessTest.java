package com.sybevik.pm.activity.doorcard;

import static com.sybevik.pm.activity.patrol.PatrolHistoryTest.column;
import static com.sybevik.pm.activity.patrol.PatrolHistoryTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.activities.WeChatCaptureActivity;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.patrol.PatrolHistoryTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 18, door access from the home tile 10014: open-door records and their filters, a room's cards, issuing cards, card records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DoorAccessTest {

    private Backend backend;

    @Before
    public void login() {
        backend = StandIn.backend();
        System.out.println("T48 " + System.currentTimeMillis());
        PatrolHistoryTest.login("13800000001");
        System.out.println("T49 " + System.currentTimeMillis());
    }

    @Test
    public void openDoorRecordsFilteredByRoomChannelAndMonth() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("T54 " + System.currentTimeMillis());
        HotCellMannager.startActivity(home, "10014");
        System.out.println("T55 " + System.currentTimeMillis());
        OpenDoorRecordActivity records = follow(home, OpenDoorRecordActivity.class);
        System.out.println("T56 " + System.currentTimeMillis());
        RecyclerView list = records.findViewById(R.id.recycer);
        System.out.println("T57 " + System.currentTimeMillis());
        // 本月: this month's log of 海湾花园, newest first
        StandIn.waitUntil(() -> column(list, R.id.tv_CardNum).equals(Arrays.asList("E1001", "E1002", "E1003", "E2001", "E3001")));
        System.out.println("T59 " + System.currentTimeMillis());

        tap(records, R.id.llay_Building);
        System.out.println("T61 " + System.currentTimeMillis());
        pick("1栋1单元101");
        System.out.println("T62 " + System.currentTimeMillis());
        tap(records, R.id.tv_Search);
        System.out.println("T63 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> column(list, R.id.tv_CardNum).equals(Arrays.asList("E1001", "E1003")));
        System.out.println("T64 " + System.currentTimeMillis());
        tap(records, R.id.llay_DoorPast);
        System.out.println("T65 " + System.currentTimeMillis());
        pick("东门");
        System.out.println("T66 " + System.currentTimeMillis());
        tap(records, R.id.tv_Search);
        System.out.println("T67 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> column(list, R.id.tv_CardNum).equals(Arrays.asList("E1001")));
        System.out.println("T68 " + System.currentTimeMillis());

        // another month through the picker: the label shows it and the list follows
        tap(records, R.id.llay_Date);
        System.out.println("T71 " + System.currentTimeMillis());
        pickMonth(2024, 3);
        System.out.println("T72 " + System.currentTimeMillis());
        assertEquals("2024-03", ((TextView) records.findViewById(R.id.tx_project)).getText().toString());
        System.out.println("T73 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> column(list, R.id.tv_InDoorTime).equals(Arrays.asList("2024-03-05 08:12:00")));
        System.out.println("T74 " + System.currentTimeMillis());
        assertEquals("[刷卡出门]", column(list, R.id.tv_InDoorStates).toString());
        System.out.println("T75 " + System.currentTimeMillis());
    }

    @Test
    public void roomCardsFoundThenCardIssuedAndRecorded() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("T80 " + System.currentTimeMillis());
        HotCellMannager.startActivity(home, "10014");
        System.out.println("T81 " + System.currentTimeMillis());
        OpenDoorRecordActivity records = follow(home, OpenDoorRecordActivity.class);
        System.out.println("T82 " + System.currentTimeMillis());
        tap(records, R.id.tv_GetCard);
        System.out.println("T83 " + System.currentTimeMillis());
        Intent toFind = shadowOf(records).getNextStartedActivity();
        System.out.println("T84 " + System.currentTimeMillis());
        ActivityController<FindDoorCardActivity> findController = Robolectric.buildActivity(FindDoorCardActivity.class, toFind).setup();
        System.out.println("T85 " + System.currentTimeMillis());
        FindDoorCardActivity find = findController.get();
        System.out.println("T86 " + System.currentTimeMillis());
        tap(find, R.id.tv_Search);
        System.out.println("T87 " + System.currentTimeMillis());
        assertEquals("请先选择楼栋号！", ShadowToast.getTextOfLatestToast());
        System.out.println("T88 " + System.currentTimeMillis());

        tap(find, R.id.llay_BuildingNum);
        System.out.println("T90 " + System.currentTimeMillis());
        pick("1栋1单元102");
        System.out.println("T91 " + System.currentTimeMillis());
        tap(find, R.id.tv_Search);
        System.out.println("T92 " + System.currentTimeMillis());
        TextView count = find.findViewById(R.id.tv_DoorCardNum);
        System.out.println("T93 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> "1张".contentEquals(count.getText()));
        System.out.println("T94 " + System.currentTimeMillis());
        assertEquals("林晓燕", ((TextView) find.findViewById(R.id.tv_MasterName)).getText().toString());
        System.out.println("T95 " + System.currentTimeMillis());
        assertEquals("440305198511084527", ((TextView) find.findViewById(R.id.tv_IdCardNum)).getText().toString());
        System.out.println("T96 " + System.currentTimeMillis());

        tap(find, R.id.tv_GetCard);
        System.out.println("T98 " + System.currentTimeMillis());
        GetDoorCardActivity issue = follow(find, GetDoorCardActivity.class);
        System.out.println("T99 " + System.currentTimeMillis());
        tap(issue, R.id.tv_GetCard);
        System.out.println("T100 " + System.currentTimeMillis());
        assertEquals("请先扫一扫领卡", ShadowToast.getTextOfLatestToast());
        System.out.println("T101 " + System.currentTimeMillis());
        scan(issue, "E1009");
        System.out.println("T102 " + System.currentTimeMillis());
        scan(issue, "E1009");
        System.out.println("T103 " + System.currentTimeMillis());
        assertEquals("请不要重复领卡", ShadowToast.getTextOfLatestToast());
        System.out.println("T104 " + System.currentTimeMillis());
        scan(issue, "E1010");
        System.out.println("T105 " + System.currentTimeMillis());
        tap(issue, R.id.tv_GetCard);
        System.out.println("T106 " + System.currentTimeMillis());
        StandIn.waitUntil(issue::isFinishing);
        System.out.println("T107 " + System.currentTimeMillis());
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        System.out.println("T108 " + System.currentTimeMillis());
        JsonObject card = backend.store.find("doorCards", "code", "E1010");
        System.out.println("T109 " + System.currentTimeMillis());
        assertEquals("2 0", Store.text(card, "roomId") + " " + Store.text(card, "status"));
        System.out.println("T110 " + System.currentTimeMillis());

        // back on the finder the room is read again
        findController.pause().resume();
        System.out.println("T113 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> "3张".contentEquals(count.getText()));
        System.out.println("T114 " + System.currentTimeMillis());

        // 领卡记录: this month's issues, then only those with a card waiting for activation
        tap(find, R.id.tv_GetCardRecord);
        System.out.println("T117 " + System.currentTimeMillis());
        GetCardRecordActivity cardRecords = follow(find, GetCardRecordActivity.class);
        System.out.println("T118 " + System.currentTimeMillis());
        RecyclerView rows = cardRecords.findViewById(R.id.recycer);
        System.out.println("T119 " + System.currentTimeMillis());
        TextView total = cardRecords.findViewById(R.id.tv_totalCardCount);
        System.out.println("T120 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> column(rows, R.id.tv_doorPosition).equals(Arrays.asList("1栋1单元102", "1栋2单元101", "2栋1单元301", "3栋1单元101")));
        System.out.println("T121 " + System.currentTimeMillis());
        assertEquals("总领卡 5 张", total.getText().toString());
        System.out.println("T122 " + System.currentTimeMillis());
        assertEquals("审核人：张伟", column(rows, R.id.tv_CardNum).get(0));
        System.out.println("T123 " + System.currentTimeMillis());
        tap(cardRecords, R.id.llay_DoorPast);
        System.out.println("T124 " + System.currentTimeMillis());
        pick("未激活");
        System.out.println("T125 " + System.currentTimeMillis());
        tap(cardRecords, R.id.tv_Search);
        System.out.println("T126 " + System.currentTimeMillis());
        StandIn.waitUntil(() -> column(rows, R.id.tv_doorPosition).equals(Arrays.asList("1栋1单元102", "1栋2单元101")));
        System.out.println("T127 " + System.currentTimeMillis());
        assertEquals("总领卡 3 张", total.getText().toString());
        System.out.println("T128 " + System.currentTimeMillis());
    }

    /** Clicks the view once the main looper ran (butterknife drops a click that follows another before it). */
    static void tap(Activity activity, int id) {
        StandIn.waitUntil(() -> true);
        activity.findViewById(id).performClick();
    }

    /** Taps the named row of the ChoeseBuildingPopupwindow shown last. */
    static void pick(String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycle);
        StandIn.waitUntil(() -> column(rows, R.id.content).contains(name));
        rows.getChildAt(column(rows, R.id.content).indexOf(name)).performClick();
    }

    /** Turns the shown CustomDatePicker's year and month wheels and confirms. */
    static void pickMonth(int year, int month) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker years = dialog.findViewById(R.id.common_picker_year);
        years.setValue(year);
        shadowOf(years).getOnValueChangeListener().onValueChange(years, 0, year);
        NumberPicker months = dialog.findViewById(R.id.common_picker_month);
        months.setValue(month);
        shadowOf(months).getOnValueChangeListener().onValueChange(months, 0, month);
        dialog.findViewById(R.id.common_picker_confirm).performClick();
    }

    /** The scan button, the scanner with the typed code, and its answer back to the screen. */
    private static void scan(GetDoorCardActivity issue, String code) {
        tap(issue, R.id.llay_Scan);
        Intent scan = shadowOf(issue).getNextStartedActivityForResult().intent;
        WeChatCaptureActivity capture = Robolectric.buildActivity(WeChatCaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(code);
        tap(capture, R.id.btn_capture_confirm);
        shadowOf(issue).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
