/*
 * Checks the list of items due for maintenance, opened from home tile "1005". Setup logs in, opens
 * the screen and waits for all 9 items of the company. Each test opens the search popup with
 * openSearch, picks a project or building through pick, commits, and reads the listed asset codes
 * through codes. codes keeps only texts shaped like a code, so other row texts drop out. The
 * screen is configured 360dp wide and 1600dp tall.
 */
package com.sybevik.pm.activity.expirationReminding;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.find;
import static com.sybevik.pm.StandIn.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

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

import java.util.Arrays;
import java.util.List;

/** 到期提醒: the placed items due for maintenance, searched by project, building and days ahead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExpirationRemindingTest {

    /**
     * Opened afresh in setup for every test.
     */
    private ExpirationRemindingActivity screen;

    @Before
    public void openFromTile() {
        StandIn.login("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HotCellMannager.startActivity(home, "1005");
        screen = Robolectric.buildActivity(ExpirationRemindingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // at first every project of the company: the other company's DT-4001 is not there
        StandIn.waitUntil(() -> codes().size() == 9);
        assertTrue(codes().contains("DT-1001"));
    }

    @Test
    public void searchByProjectThenBuildingAndDays() {
        View panel = openSearch();
        click(panel.findViewById(R.id.la_build));
        // Opening buildings before a project is refused, and the building list stays hidden.
        assertTrue(StandIn.dialogTexts().contains("请先选择项目"));
        assertEquals(View.GONE, panel.findViewById(R.id.re_build).getVisibility());

        pick(panel, R.id.la_project, "海湾花园");
        click(panel.findViewById(R.id.commit));
        // The chosen project narrows the list from 9 items to 6.
        StandIn.waitUntil(() -> codes().size() == 6);
        assertTrue(!codes().contains("DT-1001"));

        panel = openSearch();
        // The reopened panel keeps the project, so only the building and the days need picking.
        pick(panel, R.id.la_build, "2栋");
        click(panel.findViewById(R.id.tx_time7));
        click(panel.findViewById(R.id.commit));
        // due within 7 days (the overdue ones too), soonest first; MHQ-0002 is due in 2100
        StandIn.waitUntil(() -> codes().size() == 3);
        // Three items remain, soonest due first.
        assertEquals(Arrays.asList("DT-0001", "KZG-0001", "SD-0001"), codes());
    }

    @Test
    public void anotherProjectDropsTheChosenBuilding() {
        View panel = openSearch();
        pick(panel, R.id.la_project, "海湾花园");
        pick(panel, R.id.la_build, "1栋");
        pick(panel, R.id.la_project, "海湾广场");
        click(panel.findViewById(R.id.commit));
        StandIn.waitUntil(() -> codes().size() == 3);
        // Changing the project clears the chosen building, so all 3 items of the new project are
        // listed.
        assertEquals(Arrays.asList("DT-1001", "MHQ-1001", "DT-1002"), codes());
    }

    private View openSearch() {
        click(screen.findViewById(R.id.search));
        // The search panel is the content of the popup shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the panel's project or building list and taps the row with the name. */
    private static void pick(View panel, int header, String name) {
        click(panel.findViewById(header));
        // Waits for the row text because the list fills in after its data loads.
        StandIn.waitUntil(() -> find(panel, name) != null);
        click(rowOf(find(panel, name)));
    }

    /** The asset codes listed, in order. */
    private List<String> codes() {
        List<String> texts = StandIn.texts(screen.findViewById(R.id.recycer));
        List<String> out = new java.util.ArrayList<>();
        // matches() needs the whole text to fit, so "DT-1001" is kept while "DT-10011" or a
        // lower-case code is not.
        for (String t : texts) if (t.matches("[A-Z]+-\\d{4}")) out.add(t);
        return out;
    }
}
