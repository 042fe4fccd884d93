/*
 * Drives the main screen under Robolectric after StandIn.login. openMain builds MainActivity and
 * waits until the banner pager has pages or is hidden, and until five contact tables each have a
 * recorded operation time. Each test then clicks home or settings views and checks the screens
 * started, the shared Account fields and the StandIn backend store. started and scan read started
 * screens back from the shadow's queue and reduce them to simple class names; scan also plays the
 * scanner screen and returns its result to MainActivity. Tests share static Account state and the
 * backend store, so a test that edits the store puts it back in a finally block.
 */
package com.sybevik.pm.activity;

import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.laidOut;
import static com.sybevik.pm.StandIn.open;
import static com.sybevik.pm.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.activities.WeChatCaptureActivity;
import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.web.WebActivity;
import com.sybevik.pm.fragments.permissiom.PermissiomFragment;
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.manager.HotCellMannager;
import com.sybevik.pm.model.bean.Mailpackage;
import com.sybevik.pm.model.bean.ScPass;
import com.sybevik.pm.model.model.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

/** The main screen after a login — home (banners, project switch, tiles) and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** MainActivity as the login opens it, with its first answers (banners, contact sync) in. */
    public static MainActivity openMain() {
        // setup() takes the activity through create, start and resume, so the requests
        // MainActivity makes on start are already under way.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Banners are ready when the adapter has a page, or when the pager was hidden because none
        // came back. Waiting on the count alone would never be satisfied for a project without
        // banners.
        StandIn.waitUntil(() -> ((ViewPager) main.findViewById(R.id.autoviewpage)).getAdapter().getCount() > 0
                || main.findViewById(R.id.autoviewpage).getVisibility() == View.GONE);
        // The time stored under a key none of the five tables uses serves as the "never synced"
        // value. Each table counts as synced once its own time differs from it.
        String never = DBManager.getInstance().getLastOpreationTime("none");
        for (String table : new String[]{MainActivity.TABLE_MANAGER, MainActivity.TABLE_MEMBER, MainActivity.TABLE_DEPARTMENTS,
                MainActivity.TABLE_IMGROUP, MainActivity.TABLE_MEMBERGROUP}) {
            StandIn.waitUntil(() -> !never.equals(DBManager.getInstance().getLastOpreationTime(table)));
        }
        // Advances StandIn by 100 so that short delayed steps queued after the sync finish before
        // the caller reads the screen.
        StandIn.advance(100);
        return main;
    }

    @Test
    public void homeShowsTheProjectsBannersAndABannerOpensItsPage() {
        StandIn.login("13800000001"); // 张伟, project 海湾花园
        MainActivity main = openMain();
        ViewPager banners = main.findViewById(R.id.autoviewpage);
        // The logged-in project has three banner rows in the store, and while banners show, the
        // default picture stays hidden.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.img_Default).getVisibility());
        assertEquals("海湾花园", text(main, R.id.tv_project2));

        // page finds the banner among the pager's attached children by its title text. WebActivity
        // is built from the exact intent the click started, so its extras reach it.
        page(banners, "海湾花园春季绿化焕新").performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The web view is the container's first child, so its last loaded URL is the address the
        // banner carried.
        WebView view = (WebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        assertEquals("http://webapp.company.example/news/spring.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void projectSwitchChangesTheProjectAndTheNextStartShowsItsBannersOrPicture() {
        StandIn.login("13800000001"); // type 5: may switch
        MainActivity main = openMain();
        // The switch icon opens a popup whose list fills in asynchronously, so the test lays the
        // list out and waits for the last expected row.
        main.findViewById(R.id.iv_choeseproject).performClick();
        RecyclerView projects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        StandIn.waitUntil(() -> StandIn.texts(laidOut(projects)).contains("滨江公寓"));
        // Only the user's own company's projects are listed, in this order; a project of another
        // company must not appear.
        assertEquals(Arrays.asList("海湾花园", "海湾广场", "滨江公寓"), StandIn.texts(projects)); // not 城南小区 of company 1020
        clickRow(projects, "滨江公寓");

        // Choosing a row writes the shared Account.projectId and Account.projectPic. Both the home
        // title and the settings label then show the new project.
        assertEquals(Integer.valueOf(3), Account.projectId);
        assertEquals("project3.jpg", Account.projectPic);
        assertEquals("滨江公寓", text(main, R.id.tv_project2));
        main.findViewById(R.id.rb_main_setting).performClick();
        assertEquals("滨江公寓", text(main, R.id.tv_setting_project));

        // A fresh openMain reads the changed Account.projectId, so it shows project 3's banners,
        // of which the store has one.
        MainActivity next = openMain();
        assertEquals(1, ((ViewPager) next.findViewById(R.id.autoviewpage)).getAdapter().getCount());
        // The list from store.table is changed in place: removing project 3's rows leaves the next
        // start with no banners for that project.
        List<JsonObject> rows = StandIn.backend().store.table("banners");
        List<JsonObject> project3 = StandIn.backend().store.where("banners", r -> r.get("projectId").getAsInt() == 3);
        rows.removeAll(project3);
        // The rows go back in finally, so a failed assertion still leaves the store whole for
        // later reads.
        try {
            MainActivity none = openMain();
            // With no banner rows the pager is hidden and the default picture shows in its place.
            assertEquals(View.GONE, none.findViewById(R.id.autoviewpage).getVisibility());
            assertEquals(View.VISIBLE, none.findViewById(R.id.img_Default).getVisibility());
        } finally {
            rows.addAll(project3);
        }
    }

    @Test
    public void tilesListTheModulesAndOpenThem() {
        StandIn.login("13800000001");
        MainActivity main = openMain();
        RecyclerView tiles = laidOut(main.findViewById(R.id.rv_homeCell));
        // Thirteen tiles are listed. The first is the report tile, with its icon and no right-hand
        // action.
        assertEquals(13, tiles.getAdapter().getItemCount());
        View report = tiles.getChildAt(0);
        assertEquals("报事报修", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.mipmap.item_home_report, shadowOf(((ImageView) report.findViewById(R.id.iv_left_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, report.findViewById(R.id.fl_right_operation).getVisibility());
        // The third tile carries a scan action on the right. scan sends a code back through the
        // scanner and checks that MainActivity opens the patrol check screen with it as ScanCode.
        View patrol = tiles.getChildAt(2);
        assertEquals(R.mipmap.item_home_rightoperation_scan, shadowOf(((ImageView) patrol.findViewById(R.id.iv_right)).getDrawable()).getCreatedFromResId());

        // Each started() call consumes the screen it reads, so every later check sees only what
        // the next click started.
        report.performClick();
        assertEquals("ReportActivity", started(main));
        patrol.findViewById(R.id.fl_right_operation).performClick();
        assertEquals("XG-0001", scan(main, "XG-0001", "PathrolCheckActivity").getStringExtra("ScanCode"));

        // The refresh icon on home starts the duty handover screen.
        main.findViewById(R.id.iv_home_reflash).performClick();
        StandIn.waitUntil(() -> true);
        assertEquals("ShiftingOfDutyActivity", started(main));
    }

    @Test
    public void settingsTabOpensAboutPasswordPermissionsAndReports() {
        StandIn.login("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_setting).performClick();
        // The settings radio button moves the main pager to index 3, the fourth page.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        assertEquals("张伟", text(main, R.id.tv_setting_name));
        assertEquals("海湾物业服务有限公司", text(main, R.id.tv_setting_department));
        assertEquals("海湾花园", text(main, R.id.tv_setting_project));

        // open clicks the row and returns the screen it starts, so each check runs against a real
        // built activity.
        Activity about = open(main, R.id.la_setting_about);
        assertEquals("AboutActivity", about.getClass().getSimpleName());
        assertEquals("V 1.0", text(about, R.id.version));
        Activity password = open(main, R.id.la_setting_password);
        assertEquals("ResetPasswordActivity", password.getClass().getSimpleName());
        assertTrue(StandIn.texts(password.getWindow().getDecorView()).containsAll(Arrays.asList("原密码", "新密码", "确认密码")));

        // permissions: the sheet asks for what is missing; once granted it closes and says so
        main.findViewById(R.id.la_setting_permission).performClick();
        StandIn.waitUntil(() -> true);
        // Fragment 3 of the activity's manager is taken as the settings page. The permission sheet
        // lives in its child manager, tagged with the sheet's class name.
        Fragment settings = main.getSupportFragmentManager().getFragments().get(3);
        DialogFragment sheet = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag(PermissiomFragment.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        // Submitting the sheet makes the activity request the missing permissions, and CAMERA is
        // among them.
        sheet.getDialog().findViewById(R.id.btn_submit).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The grants go to the shadow application so that checks made during the callback find the
        // permissions held. The callback is then fed by hand with an all-granted array, one entry
        // per requested permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        int[] granted = new int[ask.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        StandIn.waitUntil(() -> true);
        assertTrue(ShadowToast.showedToast("已获取全部权限"));
        // Once everything is granted, the sheet is removed from the child manager, not just
        // hidden.
        assertNull(settings.getChildFragmentManager().findFragmentByTag(PermissiomFragment.class.getName()));

        // report management: three tabs, the date filter needs a start date
        Activity reports = open(main, R.id.la_setting_report);
        assertEquals("ReportMannagerActivity", reports.getClass().getSimpleName());
        TabLayout tabs = reports.findViewById(R.id.tab);
        // Joining the three tab titles checks both their text and their order in one comparison.
        assertEquals("全部已完成未完成", tabs.getTabAt(0).getText() + "" + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        reports.findViewById(R.id.search).performClick();
        StandIn.waitUntil(() -> true);
        PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Committing with no start date keeps the popup open and shows a prompt.
        dates.getContentView().findViewById(R.id.commit).performClick();
        assertTrue(StandIn.dialogTexts().contains("请选择开始日期"));
        dates.getContentView().findViewById(R.id.la_startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month index 2 appears as month 3 in the start
        // date label.
        picker.updateDate(2024, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> true);
        assertEquals("2024年3月1日", ((TextView) dates.getContentView().findViewById(R.id.start_date)).getText().toString());
        dates.getContentView().findViewById(R.id.commit).performClick();
        // With a start date chosen, commit closes the popup.
        assertFalse(dates.isShowing());
    }

    @Test
    public void logOutGoesBackToLoginWithTheAccountCleared() {
        StandIn.login("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_setting).performClick();
        main.findViewById(R.id.la_setting_loginout).performClick();
        assertTrue(StandIn.dialogTexts().contains("确定退出当前账号吗？"));
        // Confirming the dialog starts login, finishes MainActivity and clears both the Account
        // login and the JMessage user info.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();

        assertEquals("LoginActivity", started(main));
        assertTrue(main.isFinishing());
        assertFalse(Account.isLogin());
        assertNull(JMessageClient.getMyInfo());
    }

    /** Rules: the tile codes' screens, their scans coming back to MainActivity, and who may switch project. */
    @Test
    public void tileCodesOpenTheirScreensAndScansOpenWhatTheyFind() {
        // This account's type does not allow a project switch.
        StandIn.login("13800000008"); // 周杰, type 3: no project switch
        MainActivity main = openMain();
        // The icon is hidden, and even a forced click opens no popup, which the null latest popup
        // shows.
        assertEquals(View.GONE, main.findViewById(R.id.iv_choeseproject).getVisibility());
        main.findViewById(R.id.iv_choeseproject).performClick();
        StandIn.waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        List<String> opened = new ArrayList<>();
        // Each menu code is started in menu order, and started reads and consumes the screen it
        // opened, so the list matches the menu one to one.
        for (Menu tile : HotCellMannager.getMenu()) {
            HotCellMannager.startActivity(main, tile.getCode());
            opened.add(started(main));
        }
        assertEquals(Arrays.asList("ReportActivity", "DispatchActivity", "PatrolHistoryActivity", "AssertCheckActivity",
                "ExpirationRemindingActivity", "ManagerChangeActivity", "AssetAddActivity", "CallActivity", "ExpressActivity",
                "ScPassActivity", "ServiceActivity", "OpenDoorRecordActivity", "MaterReadingActivity"), opened);
        // Right-hand actions: two codes open their add screens, and code 1001 starts nothing.
        HotCellMannager.rightClick(main, "1006");
        assertEquals("ManagerChangeAddActivity", started(main));
        HotCellMannager.rightClick(main, "10012");
        assertEquals("ServiceAddActivity", started(main));
        HotCellMannager.rightClick(main, "1001");
        assertNull(started(main));

        // scans: each tile's own request code brings the code back to the screen it names
        HotCellMannager.rightClick(main, "1004");
        assertEquals("PD20240315001", scan(main, "PD20240315001", "OperateAssetOrderActivity").getStringExtra("orderId"));
        HotCellMannager.rightClick(main, "1008");
        // Visitor code 2 reaches the detail screen as new_lobbyvisitorid 2. A code that is not a
        // number opens nothing and shows the invalid visitor message.
        assertEquals(2, scan(main, "2", "VisitorDetailsActivity").getIntExtra("new_lobbyvisitorid", 0));
        HotCellMannager.rightClick(main, "1008");
        assertNull(scan(main, "abc", null));
        assertTrue(StandIn.dialogTexts().contains("无效的访客二维码"));
        // A parcel code is looked up and its parcel passed whole as a Parcelable. An unknown code
        // opens nothing and shows the not-found message.
        HotCellMannager.rightClick(main, "10010");
        assertEquals("马超", ((Mailpackage) scan(main, "YT2002002", "ExpressDatailsActivity").getParcelableExtra("mailpackage")).getReceiveName());
        HotCellMannager.rightClick(main, "10010");
        assertNull(scan(main, "NO-SUCH", null));
        assertTrue(StandIn.dialogTexts().contains("未找到该邮包"));
        // Pass code 3 opens the pass detail screen with that pass passed as a Parcelable.
        HotCellMannager.rightClick(main, "10011");
        assertEquals("郑国栋", ((ScPass) scan(main, "3", "ScPassDetailsActivity").getParcelableExtra("scPass")).getMemberName());
    }

    /**
     * The scanner the tile started for a result: types the code, confirms, hands the result back to MainActivity,
     * and returns the screen MainActivity opened with it, of the type named (null when none).
     */
    private static Intent scan(MainActivity main, String code, String screen) {
        // Takes the pending for-result start and checks that it targets the scanner.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WeChatCaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Clearing the plain started queue keeps the scanner's own start from being read later as
        // the screen MainActivity opens.
        shadowOf(main).clearNextStartedActivities();
        WeChatCaptureActivity scanner = Robolectric.buildActivity(WeChatCaptureActivity.class, asked.intent).setup().get();
        ((EditText) scanner.findViewById(R.id.et_capture_code)).setText(code);
        scanner.findViewById(R.id.btn_capture_confirm).performClick();
        // Hands the scanner's result code and data back to MainActivity, matched to the request by
        // the intent it asked with.
        shadowOf(main).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The lookup has answered once the query progress text is no longer the last text of a
        // showing dialog. lastTip gives null when no dialog shows, which also ends the wait.
        StandIn.waitUntil(() -> !"正在查询...".equals(lastTip()));
        StandIn.advance(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null screen means the result must start nothing; otherwise the simple class name must
        // match.
        assertEquals(screen, next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", ""));
        return next;
    }

    /** The simple class name of the screen the activity started last (null when none). */
    public static String started(Activity from) {
        // The regex drops everything up to the last dot. For example,
        // com.sybevik.pm.activity.report.ReportActivity becomes ReportActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Returns the last dialog text only while the latest dialog is still showing, so a dismissed
     * progress dialog reads as null.
     */
    private static String lastTip() {
        List<String> t = StandIn.dialogTexts();
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && !t.isEmpty() ? t.get(t.size() - 1) : null;
    }

    /**
     * Only children the pager has attached are searched, not every adapter page, so the banner
     * must be laid out when this runs.
     */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (StandIn.texts(pager.getChildAt(i)).contains(title)) {
                return pager.getChildAt(i);
            }
        }
        // An unknown title fails the test here rather than returning null to the click.
        throw new AssertionError("no banner " + title);
    }

}
