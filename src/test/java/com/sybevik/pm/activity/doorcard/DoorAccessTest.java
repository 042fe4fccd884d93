/*
 * Tests the door-access screens from home tile "10014" as one logged-in account, on a screen
 * 1200dp tall. The first test narrows the open-door records by room, then channel, then month. The
 * second looks up a room's cards, issues cards through scanned codes, and then reads the
 * card-issue records with and without a state filter. pick taps a named row in the latest popup,
 * pickMonth drives the date dialog, and scan builds the capture screen from the started-for-result
 * intent and returns its answer. backend is kept to read what the screens stored.
 */
package com.sybevik.pm.activity.doorcard;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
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

/** Door access from the home tile 10014: open-door records and their filters, a room's cards, issuing cards, card records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DoorAccessTest {

    /**
     * Kept from setup so a test can look up stored rows, such as the issued card, without going
     * through the screens.
     */
    private Backend backend;

    @Before
    public void login() {
        backend = StandIn.backend();
        // Every test acts as this account; the records listed belong to its projects.
        StandIn.login("13800000001");
    }

    @Test
    public void openDoorRecordsFilteredByRoomChannelAndMonth() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10014");
        OpenDoorRecordActivity records = follow(home, OpenDoorRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycer);
        // 本月: this month's log of 海湾花园, newest first
        StandIn.waitUntil(() -> column(list, R.id.tv_CardNum).equals(Arrays.asList("E1001", "E1002", "E1003", "E2001", "E3001")));

        click(records, R.id.llay_Building);
        pick("1栋1单元101");
        click(records, R.id.tv_Search);
        // Choosing a room and searching narrows the five records to that room's two.
        StandIn.waitUntil(() -> column(list, R.id.tv_CardNum).equals(Arrays.asList("E1001", "E1003")));
        click(records, R.id.llay_DoorPast);
        pick("东门");
        click(records, R.id.tv_Search);
        // The room filter stays when the channel is added, so both apply together and leave one
        // record.
        StandIn.waitUntil(() -> column(list, R.id.tv_CardNum).equals(Arrays.asList("E1001")));

        // another month through the picker: the label shows it and the list follows
        click(records, R.id.llay_Date);
        pickMonth(2024, 3);
        // The picked month shows in tx_project, and the list reloads for that month alone.
        assertEquals("2024-03", text(records, R.id.tx_project));
        StandIn.waitUntil(() -> column(list, R.id.tv_InDoorTime).equals(Arrays.asList("2024-03-05 08:12:00")));
        assertEquals("[刷卡出门]", column(list, R.id.tv_InDoorStates).toString());
    }

    @Test
    public void roomCardsFoundThenCardIssuedAndRecorded() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10014");
        OpenDoorRecordActivity records = follow(home, OpenDoorRecordActivity.class);
        click(records, R.id.tv_GetCard);
        Intent toFind = shadowOf(records).getNextStartedActivity();
        ActivityController<FindDoorCardActivity> findController = Robolectric.buildActivity(FindDoorCardActivity.class, toFind).setup();
        FindDoorCardActivity find = findController.get();
        click(find, R.id.tv_Search);
        // Searching before a building is chosen is refused with a toast.
        assertEquals("请先选择楼栋号！", ShadowToast.getTextOfLatestToast());

        click(find, R.id.llay_BuildingNum);
        pick("1栋1单元102");
        click(find, R.id.tv_Search);
        TextView count = find.findViewById(R.id.tv_DoorCardNum);
        // The count label reads "1张" once the chosen room's cards have loaded.
        StandIn.waitUntil(() -> "1张".contentEquals(count.getText()));
        assertEquals("林晓燕", text(find, R.id.tv_MasterName));
        assertEquals("440305198511084527", text(find, R.id.tv_IdCardNum));

        click(find, R.id.tv_GetCard);
        GetDoorCardActivity issue = follow(find, GetDoorCardActivity.class);
        click(issue, R.id.tv_GetCard);
        // Issuing with no scanned code is refused.
        assertEquals("请先扫一扫领卡", ShadowToast.getTextOfLatestToast());
        scan(issue, "E1009");
        scan(issue, "E1009");
        // Scanning the same code twice is refused with a toast; the first scan of E1009 stays.
        assertEquals("请不要重复领卡", ShadowToast.getTextOfLatestToast());
        scan(issue, "E1010");
        click(issue, R.id.tv_GetCard);
        // After two distinct codes the issue succeeds and the screen finishes.
        StandIn.waitUntil(issue::isFinishing);
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        JsonObject card = backend.store.find("doorCards", "code", "E1010");
        // The new card is stored against room 2 with status 0.
        assertEquals("2 0", Store.text(card, "roomId") + " " + Store.text(card, "status"));

        // back on the finder the room is read again
        findController.pause().resume();
        // The room had 1 card; E1009 and E1010 bring it to 3.
        StandIn.waitUntil(() -> "3张".contentEquals(count.getText()));

        // 领卡记录: this month's issues, then only those with a card waiting for activation
        click(find, R.id.tv_GetCardRecord);
        GetCardRecordActivity cardRecords = follow(find, GetCardRecordActivity.class);
        RecyclerView rows = cardRecords.findViewById(R.id.recycer);
        TextView total = cardRecords.findViewById(R.id.tv_totalCardCount);
        StandIn.waitUntil(() -> column(rows, R.id.tv_doorPosition).equals(Arrays.asList("1栋1单元102", "1栋2单元101", "2栋1单元301", "3栋1单元101")));
        // Four rows but five cards, so one row can count more than one card.
        assertEquals("总领卡 5 张", total.getText().toString());
        assertEquals("审核人：张伟", column(rows, R.id.tv_CardNum).get(0));
        click(cardRecords, R.id.llay_DoorPast);
        pick("未激活");
        click(cardRecords, R.id.tv_Search);
        StandIn.waitUntil(() -> column(rows, R.id.tv_doorPosition).equals(Arrays.asList("1栋1单元102", "1栋2单元101")));
        // The "未激活" filter keeps two rooms holding 3 cards between them.
        assertEquals("总领卡 3 张", total.getText().toString());
    }

    /** Taps the named row of the ChoeseBuildingPopupwindow shown last. */
    public static void pick(String name) {
        // Takes the popup shown last, so a header must have been tapped just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycle);
        StandIn.waitUntil(() -> column(rows, R.id.content).contains(name));
        // The name's index in the content column is used as the child index, which holds only
        // while column lists the rows in child order.
        rows.getChildAt(column(rows, R.id.content).indexOf(name)).performClick();
    }

    /** Turns the shown CustomDatePicker's year and month wheels and confirms. */
    static void pickMonth(int year, int month) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker years = dialog.findViewById(R.id.common_picker_year);
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
        // called by hand with old value 0 for the screen to see the change.
        years.setValue(year);
        shadowOf(years).getOnValueChangeListener().onValueChange(years, 0, year);
        NumberPicker months = dialog.findViewById(R.id.common_picker_month);
        months.setValue(month);
        shadowOf(months).getOnValueChangeListener().onValueChange(months, 0, month);
        // Confirming passes the wheels' year and month to the screen.
        dialog.findViewById(R.id.common_picker_confirm).performClick();
    }

    /** The scan button, the scanner with the typed code, and its answer back to the screen. */
    private static void scan(GetDoorCardActivity issue, String code) {
        click(issue, R.id.llay_Scan);
        // The scan button starts the scanner for a result; that recorded intent becomes the
        // capture screen's intent and is the one answered.
        Intent scan = shadowOf(issue).getNextStartedActivityForResult().intent;
        WeChatCaptureActivity capture = Robolectric.buildActivity(WeChatCaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(code);
        click(capture, R.id.btn_capture_confirm);
        // Hands the capture screen's result code and data back to the issuing screen, which
        // Robolectric would not do itself.
        shadowOf(issue).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
