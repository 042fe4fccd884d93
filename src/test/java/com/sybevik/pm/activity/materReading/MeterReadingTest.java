/*
 * Exercises the meter-reading screens under Robolectric against the backend from
 * StandIn.backend(). The first test starts at the home tile, lists read and unread meters, and
 * narrows the unread page through the side panel's building and meter-type pickers. It then enters
 * a new reading and checks the usage, the price and the stored row. The second test opens the
 * reading screen straight from a stored row through open(). It checks which entries leave the
 * derived fields empty, the refusal of a low reading, thousands grouping, and the stored reading
 * time under a shifted default time zone.
 */
package com.sybevik.pm.activity.materReading;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.column;
import static com.sybevik.pm.StandIn.follow;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.model.bean.MaterReadingBean;
import com.sybevik.pm.server.Backend;
import com.sybevik.pm.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** Meter reading from the home tile 10017: the lists and their filters, reading a meter (usage and price). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MeterReadingTest {

    private Backend backend;

    @Before
    public void login() {
        // Keeps the backend so the tests can read the meterReads rows that the reading screen
        // writes.
        backend = StandIn.backend();
        StandIn.login("13800000001");
    }

    @Test
    public void unreadMeterFilteredReadAndSaved() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "10017");
        MaterReadingActivity meters = follow(home, MaterReadingActivity.class);
        RecyclerView read = page(meters, 0);
        // Page 0 is the read list; the wait needs all three rooms before the first row's state is
        // checked.
        StandIn.waitUntil(() -> column(read, R.id.report_id).containsAll(Arrays.asList("2栋1单元301", "2栋1单元302", "3栋1单元101")));
        assertEquals("已抄", column(read, R.id.tx_report_state).get(0));

        // 未抄, narrowed in the side panel to 1栋's 电表
        ((ViewPager) meters.findViewById(R.id.pager)).setCurrentItem(1);
        // The unread page is looked up only after the pager has moved to it.
        RecyclerView unread = page(meters, 1);
        StandIn.waitUntil(() -> column(unread, R.id.report_id).contains("1栋2单元101"));
        click(meters, R.id.search);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(panel, R.id.la_build, R.id.re_build, "1栋");
        choose(panel, R.id.la_yibiao, R.id.re_yibiao, "电表");
        panel.findViewById(R.id.commit).performClick();
        // The report_time column holds each row's meter type here, so a single 电表 entry means the
        // filter left one row.
        StandIn.waitUntil(() -> column(unread, R.id.report_time).equals(Arrays.asList("电表")));
        assertEquals("[1栋1单元101]", column(unread, R.id.report_id).toString());

        unread.getChildAt(0).performClick();
        MaterReadingAddActivity add = follow(meters, MaterReadingAddActivity.class);
        // The last reading loads after the screen opens, so the wait comes before the price is
        // read.
        StandIn.waitUntil(() -> "2310.0".contentEquals(text(add, R.id.before_number)));
        assertEquals("0.68", text(add, R.id.price));
        // usage = new - last; price = (usage - reduction 10) * 0.68
        ((TextView) add.findViewById(R.id.now_number)).setText("2500.5");
        // 2500.5 - 2310.0 = 190.5, and (190.5 - 10) * 0.68 = 122.74.
        assertEquals("190.5", text(add, R.id.number));
        assertEquals("122.74", text(add, R.id.now_price));
        click(add, R.id.mr_commit);
        // The commit button hides once the save has gone through; the toast and the row are
        // checked only after that.
        StandIn.waitUntil(() -> add.findViewById(R.id.mr_commit).getVisibility() == View.GONE);
        assertEquals("请求成功", ShadowToast.getTextOfLatestToast());
        // The tapped 1栋1单元101 row is meterReads id 2, so that row carries the new reading.
        JsonObject row = backend.store.find("meterReads", "id", 2);
        assertEquals("2500.5 190.5 122.74 张伟", Store.text(row, "currentNum") + " " + Store.text(row, "usedNum") + " "
                + Store.text(row, "money") + " " + Store.text(row, "operationName"));
    }

    @Test
    public void usageAndPriceFollowTheNewNumber() {
        MaterReadingAddActivity add = open(1);
        TextView number = add.findViewById(R.id.now_number);
        // not above the last reading (120.5), a lone "." and nothing: both fields stay empty
        for (String typed : new String[]{"120.5", "100", ".", ""}) {
            number.setText(typed);
            // The typed text is the assertion message, so a failure names the input that left a
            // field filled.
            assertEquals(typed, "", text(add, R.id.number) + text(add, R.id.now_price));
        }
        number.setText("100");
        click(add, R.id.mr_commit);
        assertEquals("本月读数不能小于上月读数", ShadowToast.getTextOfLatestToast());
        // A currentTime still at 0 on meterReads id 1 shows that the refused reading was never
        // sent.
        assertEquals("0", Store.text(backend.store.find("meterReads", "id", 1), "currentTime"));

        // thousands are grouped on screen and sent without the separators
        number.setText("1355");
        assertEquals("1,234.5", text(add, R.id.number));
        assertEquals("4,320.75", text(add, R.id.now_price));
        // taken at an afternoon hour of the local clock, the reading is sent and stored with that hour
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset 15 - utcHour puts the local clock at 15:00: with a UTC hour of 7 it gives
        // GMT+08:00, and with 23 it gives GMT-08:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - utcHour)));
        JsonObject row = backend.store.find("meterReads", "id", 1);
        try {
            click(add, R.id.mr_commit);
            StandIn.waitUntil(() -> !"0".equals(Store.text(row, "currentTime")));
            // currentTime is in epoch milliseconds, so a value within a minute of now shows that
            // no zone offset was added or taken away on the way to the store.
            assertTrue(Math.abs(Long.parseLong(Store.text(row, "currentTime")) - System.currentTimeMillis()) < 60_000);
        } finally {
            // The default zone is shared by the whole JVM, so it is put back even when the wait or
            // the assertion fails.
            TimeZone.setDefault(zone);
        }
        // The stored numbers carry no grouping separators, unlike the ones on screen.
        assertEquals("1355.0 1234.5 4320.75", Store.text(row, "currentNum") + " " + Store.text(row, "usedNum") + " " + Store.text(row, "money"));
    }

    private MaterReadingAddActivity open(int id) {
        // The bean is built from the stored row through Backend.GSON and passed as the
        // materReadingBean extra, so the list screen is skipped.
        MaterReadingBean bean = Backend.GSON.fromJson(backend.store.find("meterReads", "id", id), MaterReadingBean.class);
        MaterReadingAddActivity add = Robolectric.buildActivity(MaterReadingAddActivity.class,
                new Intent().putExtra("materReadingBean", bean)).setup().get();
        // A filled room name shows that the screen has loaded the row's data.
        StandIn.waitUntil(() -> text(add, R.id.tx_room).length() > 0);
        return add;
    }

    /** Opens a row of the side panel and taps the named entry. */
    private static void choose(View panel, int row, int list, String name) {
        panel.findViewById(row).performClick();
        RecyclerView rows = panel.findViewById(list);
        // The entries load only after the row is opened, so the wait comes before the tap, which
        // picks the child at the name's index.
        StandIn.waitUntil(() -> column(rows, R.id.content).contains(name));
        rows.getChildAt(column(rows, R.id.content).indexOf(name)).performClick();
    }

    private static RecyclerView page(MaterReadingActivity activity, int index) {
        // Index 0 is the read page and index 1 the unread page.
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recyler_mater);
    }
}
