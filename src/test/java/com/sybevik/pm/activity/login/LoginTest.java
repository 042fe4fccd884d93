/*
 * Tests login from the launch intent. Setup checks that the launcher opens LoginActivity and
 * builds it. LoginActivity starts the company chooser right away, and chooseCompany completes it
 * by building ChoeseCompanyActivity from that recorded intent and returning its result. The tests
 * then log in with a permission grant, check refused inputs, and follow the forgotten-password
 * countdown. lastAlias reads the alias from the recorded push broadcasts.
 */
package com.sybevik.pm.activity.login;

import static com.sybevik.pm.StandIn.click;
import static com.sybevik.pm.StandIn.text;
import static com.sybevik.pm.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.sybevik.pm.Account;
import com.sybevik.pm.AppDatabase;
import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.im.android.api.JMessageClient;

/** Choose the company, log in (empty fields and a wrong password refused), forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    /** The host starts the app: the activity of the package's launch intent. */
    @Before
    public void launch() {
        // Only called for its setup; the tests read results from the screens and from Account.
        StandIn.backend();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent must name LoginActivity, or setup fails.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    @Test
    public void chooseCompanyAndLogIn() {
        chooseCompany("海湾物业", "海湾物业服务有限公司");
        assertEquals("海湾物业服务有限公司", text(login, R.id.tx_company));

        type(login, R.id.edit_name, "13800000001");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.btn_submit);
        // the phone-state permission is asked for first; the user allows it
        ShadowActivity.PermissionsRequest ask = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        login.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("登录成功"));
        assertEquals("张伟", Account.realName);
        // The database name is derived from the logged-in account.
        assertEquals("138000000011", FlowManager.getDatabase(AppDatabase.class).getDatabaseName());
        assertEquals("1016_m_1", JMessageClient.getMyInfo().getUserName());
        // The same user name is used for messaging and as the push alias.
        assertEquals("1016_m_1", lastAlias());

        // After the delay, login starts MainActivity and finishes itself.
        StandIn.advance(1200);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        chooseCompany("海湾物业服务", "海湾物业服务有限公司");
        // Granting up front keeps the permission request from interrupting the checks below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        click(login, R.id.btn_submit);
        // The account is checked before the password.
        assertTrue(StandIn.dialogTexts().contains("账号不能为空"));

        type(login, R.id.edit_name, "13800000001");
        click(login, R.id.btn_submit);
        assertTrue(StandIn.dialogTexts().contains("密码不能为空"));

        type(login, R.id.edit_password, "654321");
        click(login, R.id.btn_submit);
        StandIn.waitUntil(() -> StandIn.dialogTexts().contains("用户名或密码错误"));
        StandIn.advance(1200);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A refused login leaves the token empty and does not navigate.
        assertEquals("", Account.token);
    }

    @Test
    public void forgottenPasswordCodeCountsDown() {
        chooseCompany("城南", "城南物业服务有限公司");
        click(login, R.id.forget_password);
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();

        click(screen, R.id.tv_getcode);
        assertTrue(StandIn.dialogTexts().contains("请先填写账号"));
        assertEquals("获取验证码", text(screen, R.id.tv_getcode));

        type(screen, R.id.edit_name, "13800000001");
        click(screen, R.id.tv_getcode);
        // The countdown starts at 60; after 1000 ms it reads 59, and the button cannot be clicked
        // meanwhile.
        assertEquals("60秒后重发", text(screen, R.id.tv_getcode));
        StandIn.advance(1000);
        assertEquals("59秒后重发", text(screen, R.id.tv_getcode));
        assertFalse(screen.findViewById(R.id.tv_getcode).isClickable());
        StandIn.advance(60_000);
        // Another 60 s runs the countdown past zero, and the button is clickable again.
        assertEquals("重新获取验证码", text(screen, R.id.tv_getcode));
        assertTrue(screen.findViewById(R.id.tv_getcode).isClickable());
    }

    /** The login screen opened the company chooser at launch: search, tap the company, back to login. */
    private void chooseCompany(String search, String name) {
        // Must run before anything else is started, because it takes the next recorded intent as
        // the chooser's.
        Intent pick = shadowOf(login).getNextStartedActivity();
        assertEquals(ChoeseCompanyActivity.class.getName(), pick.getComponent().getClassName());
        ChoeseCompanyActivity choose = Robolectric.buildActivity(ChoeseCompanyActivity.class, pick).setup().get();
        type(choose, R.id.et_search_company, search);
        RecyclerView list = choose.findViewById(R.id.rv_company);
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Moves the clock 100 ms before the first row is read, after the list has filled.
        StandIn.advance(100);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.tv_companyname)).getText().toString());
        click(list.getChildAt(0));
        assertTrue(choose.isFinishing());
        ShadowActivity chosen = shadowOf(choose);
        // The chooser's result is returned by hand, which sets tx_company.
        shadowOf(login).receiveResult(pick, chosen.getResultCode(), chosen.getResultIntent());
    }

    /**
     * Returns the alias of the last alias-result broadcast, or null when none was sent.
     */
    private static String lastAlias() {
        String alias = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (JPushMessageReceiver.KIND_ALIAS_RESULT.equals(i.getStringExtra(JPushMessageReceiver.EXTRA_KIND))) {
                alias = ((JPushMessage) i.getSerializableExtra(JPushMessageReceiver.EXTRA_MESSAGE)).getAlias();
            }
        }
        return alias;
    }
}
