/*
 * Tests DBManager's queries on the contact rows that opening MainActivity syncs after logging in
 * as 13800000001. The @Before method repeats the login and the sync before each test. Each query's
 * rows are mapped to a list of names, and the lists are compared with equals, so their order is
 * checked as well. The last test edits records held by StandIn.backend(), syncs again and puts the
 * old values back in a finally block, so later tests see the data they expect.
 */
package com.sybevik.pm.manager;

import static com.sybevik.pm.StandIn.login;
import static com.sybevik.pm.activity.MainTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.model.db.Departments;
import com.sybevik.pm.model.db.Manager;
import com.sybevik.pm.model.db.Member;
import com.sybevik.pm.model.db.MemberGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import boby.com.common.utils.DateUtil;

/** The rules of the contact database, on what MainActivity synced for 张伟 (company 1016, project 1). */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private final DBManager db = DBManager.getInstance();

    @Before
    public void synced() {
        login("13800000001");
        openMain();
    }

    @Test
    public void departmentsChildrenSiblingsAndTheirStaff() {
        // With false, the rows are the child departments of id 2. With true, they are the
        // departments on the same level as id 3.
        assertEquals(Arrays.asList("强电班", "弱电班"), departs(db.getDepartments(2, false)));
        assertEquals(Arrays.asList("工程部", "客服部", "秩序部"), departs(db.getDepartments(3, true)));
        // An unknown id gives an empty list, not null.
        assertEquals(Arrays.asList(), departs(db.getDepartments(99, true)));
        assertEquals(Arrays.asList(), departs(db.getDepartments(7, false))); // company 1020's are not synced
        // With false, the rows are the staff of department 5 itself.
        assertEquals(Arrays.asList("王强", "刘洋"), managers(db.getManager(5, false)));
        assertEquals(Arrays.asList("周杰"), managers(db.getManager(5, true))); // the parent department's own staff
        // The search matches both names, as with the single character here, and full phone
        // numbers, as in the next line.
        assertEquals(Arrays.asList("王强"), managers(db.searchManagers("王")));
        assertEquals(Arrays.asList("刘洋"), managers(db.searchManagers("13800000004")));
    }

    @Test
    public void customersByGroupManagerAndDepartment() {
        assertEquals(Arrays.asList("1栋业主", "2栋业主"), names(db.getMemberGroups(1, false), MemberGroup::getName));
        // The third argument narrows group 2's customers: 5 yields three, while 2 yields none.
        assertEquals(Arrays.asList("黄海涛", "林晓燕", "郑国栋"), members(db.getMembersForManager(2, false, 5)));
        assertEquals(Arrays.asList(), members(db.getMembersForManager(2, false, 2)));
        assertEquals(Arrays.asList("黄丽萍"), members(db.getMembersForManager(2, true, 5))); // the parent group's
        assertEquals(Arrays.asList("何丽", "马超"), members(db.getMembersForDepartment(3, false, "3")));
        assertEquals(Arrays.asList(), members(db.getMembersForDepartment(3, false, "2"))); // 工程部 has no customers
        assertEquals(Arrays.asList("林晓燕"), members(db.searchMembers("13700000002")));
        assertEquals(Arrays.asList(), members(db.searchMembers("高峰"))); // project 2's customer
    }

    @Test
    public void namesAndPhotosForTheChatAndTheNextSyncFetchesOnlyChanges() {
        // The id's middle part picks the table: "1016_m_2" is staff row 2 and "1016_c_4" is
        // customer row 4. So the next null shows that a customer id is not looked up among staff.
        assertEquals("李娜", db.getManagerName("1016_m_2"));
        assertEquals("何丽", db.getMemberName("1016_c_4"));
        assertEquals("客服部工作群", db.getIMGroupName("10001002"));
        assertNull(db.getManagerName("1016_c_4"));
        assertNull(db.getIMGroupPhoto("99"));
        // The stored time is the newest synced operationTime for the manager table, 1709345280000
        // ms, formatted down to milliseconds.
        assertEquals(DateUtil.date2Str(new Date(1709345280000L), "yyyy-MM-dd HH:mm:ss.SSS"), db.getLastOpreationTime(MainActivity.TABLE_MANAGER));

        // on the server: 李娜 gets a photo (a change), 王强's name is edited without one
        JsonObject lina = StandIn.backend().store.find("staff", "id", 2);
        JsonObject wang = StandIn.backend().store.find("staff", "id", 3);
        try {
            lina.addProperty("photo", "lina.jpg");
            // operationTime moves forward by 1000 ms, to just past the stored time, so the next
            // sync fetches this row.
            lina.addProperty("operationTime", 1709345281000L);
            wang.addProperty("realName", "王小强");
            // The other record gets a new name but no new operationTime.
            openMain();
            // The test waits for the new photo, because the sync started by openMain has no other
            // signal that it is done.
            StandIn.waitUntil(() -> "lina.jpg".equals(db.getManagerPhoto("1016_m_2")));
            assertEquals(DateUtil.date2Str(new Date(1709345281000L), "yyyy-MM-dd HH:mm:ss.SSS"), db.getLastOpreationTime(MainActivity.TABLE_MANAGER));
            // The edited name is not fetched, because its row's operationTime did not change.
            assertEquals("王强", db.getManagerName("1016_m_3"));
        } finally {
            // These are the old values, restored even when an assert fails. The operationTime goes
            // back to its earlier value, so a later sync sees no change.
            lina.addProperty("photo", "");
            lina.addProperty("operationTime", 1709344920000L);
            wang.addProperty("realName", "王强");
        }
    }

    /** The rows' names, in order. */
    private static <T> List<String> names(List<T> rows, Function<T, String> name) {
        List<String> out = new ArrayList<>();
        for (T row : rows) {
            out.add(name.apply(row));
        }
        return out;
    }

    private static List<String> departs(List<Departments> rows) {
        return names(rows, Departments::getName);
    }

    private static List<String> managers(List<Manager> rows) {
        return names(rows, Manager::getRealName);
    }

    private static List<String> members(List<Member> rows) {
        return names(rows, Member::getRealName);
    }
}
