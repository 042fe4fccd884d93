/*
 * Tests the placement screen for asset items, opened from home tile code 1007 after a login. The
 * user chooses a building, then a room, then an asset from a dialog and one of its items from a
 * popup. The item is then either placed at once or handed to PatrolWriteCodeActivity for a result.
 * Checks read the store's assetItems rows and the item label, which empties once placement is
 * done.
 */
package com.sybevik.pm.activity.assetRegist;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.find;
import static com.sybevik.pm.StandIn.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.assetRegist.writeCode.PatrolWriteCodeActivity;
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

/** 设备投放: building, room, asset and item chosen, then the item placed there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AssetAddTest {

    private Backend backend;
    private AssetAddActivity screen;

    @Before
    public void openFromTile() {
        backend = StandIn.backend();
        StandIn.login("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1007");
        // The screen is built from the intent the tile started, so any extras the tile sets reach
        // it.
        screen = Robolectric.buildActivity(AssetAddActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void placeAnItemInARoomDirectly() {
        // next2 refuses a missing room before a missing item, and the room chooser refuses a
        // missing building.
        click(screen.findViewById(R.id.bt_next2));
        assertTrue(StandIn.dialogTexts().contains("请先选择房号"));
        click(screen.findViewById(R.id.item_choese_room));
        assertTrue(StandIn.dialogTexts().contains("请先选择楼栋"));

        chooseRoom("2栋", "2栋1单元301");
        click(screen.findViewById(R.id.bt_next2));
        assertTrue(StandIn.dialogTexts().contains("请先选择设备"));
        chooseItem("奥的斯曳引机", "DT-0003");
        // The item label joins the asset name and the item code with a hyphen.
        assertEquals("奥的斯曳引机-DT-0003", text(R.id.tx_assetItem));

        click(screen.findViewById(R.id.bt_next2));
        // The emptied label marks placement as finished; the item then holds the chosen room and
        // building ids and the room's name as location.
        StandIn.waitUntil(() -> text(R.id.tx_assetItem).isEmpty());
        JsonObject item = backend.store.find("assetItems", "code", "DT-0003");
        assertEquals("7", Store.text(item, "roomId"));
        assertEquals("2", Store.text(item, "buildId"));
        assertEquals("2栋1单元301", Store.text(item, "location"));

        // a placed item is no longer offered
        click(screen.findViewById(R.id.item_choese_assetItem));
        View items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitUntil(() -> find(items, "DT-0004") != null);
        // Once placed, an item is no longer offered in the item popup.
        assertEquals(null, find(items, "DT-0003"));
    }

    @Test
    public void writeCodePathHandsTheItemOverAndClearsItWhenDone() {
        chooseRoom("1栋", "1栋大堂");
        chooseItem("三菱曳引机", "DT-0005");
        click(screen.findViewById(R.id.bt_next));
        ShadowActivity.IntentForResult write = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PatrolWriteCodeActivity.class.getName(), write.intent.getComponent().getClassName());
        // The write-code screen receives the room id, item id and code, under its own request
        // code.
        assertEquals(PatrolWriteCodeActivity.REQUEST_CODE, write.requestCode);
        assertEquals(6, write.intent.getIntExtra("roomId", 0));
        assertEquals(5, write.intent.getIntExtra("itemId", 0));
        assertEquals("DT-0005", write.intent.getStringExtra("code"));

        // A cancelled result keeps the chosen item; RESULT_OK clears it, even when the data intent
        // is empty.
        shadowOf(screen).receiveResult(write.intent, Activity.RESULT_CANCELED, null);
        assertEquals("三菱曳引机-DT-0005", text(R.id.tx_assetItem));
        shadowOf(screen).receiveResult(write.intent, Activity.RESULT_OK, new Intent());
        assertEquals("", text(R.id.tx_assetItem));
    }

    private void chooseRoom(String building, String room) {
        click(screen.findViewById(R.id.item_choese_assetBuild));
        pickInPopup(building);
        click(screen.findViewById(R.id.item_choese_room));
        pickInPopup(room);
        assertEquals(room, text(R.id.tx_room));
    }

    /** The item row opens the asset dialog (class tree, then assets), then the asset's unplaced items. */
    private void chooseItem(String asset, String code) {
        click(screen.findViewById(R.id.item_choese_assetItem));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.waitUntil(() -> find(dialog, asset) != null);
        click(rowOf(find(dialog, asset)));
        pickInPopup(code);
    }

    private static void pickInPopup(String name) {
        // Waits for the entry to appear in the latest popup, then clicks its whole row rather than
        // the text.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.waitUntil(() -> find(popup, name) != null);
        click(rowOf(find(popup, name)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
