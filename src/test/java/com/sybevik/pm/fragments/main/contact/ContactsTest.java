/*
 * Covers the three pages of the contacts tab: colleagues, IM groups and customers. Each test opens
 * the main screen and picks the contact tab, plus a TabLayout tab where needed. It then finds that
 * page's view through tab, which searches the child fragments of TaskManagerFragment. Department
 * and group rows are entered by clicking and left with the back button. names reads the
 * contact_name text of each laid-out row, so every level is checked in order. Typing in the
 * keyword field swaps the main list for the search list, and row clicks end in a MessageActivity
 * intent that chat checks.
 */
package com.sybevik.pm.fragments.main.contact;

import static com.sybevik.pm.StandIn.clickRow;
import static com.sybevik.pm.StandIn.laidOut;
import static com.sybevik.pm.StandIn.login;
import static com.sybevik.pm.activity.MainTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sybevik.pm.R;
import com.sybevik.pm.StandIn;
import com.sybevik.pm.activity.MainActivity;
import com.sybevik.pm.fragments.main.TaskManagerFragment;
import com.sybevik.pm.jpush.MessageActivity;
import com.sybevik.pm.weight.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contacts tab — colleagues by department, IM groups and customers, as synced from the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void colleaguesByDepartmentWithIndexSearchAndChat() {
        login("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_contact).performClick();
        View coll = tab(main, CollFragment.class);
        // At the top level only the company row is shown. Clicking it lists its departments and
        // direct members.
        assertEquals(Arrays.asList("海湾物业服务有限公司"), names(coll, R.id.contact_list));

        clickRow(list(coll, R.id.contact_list), "海湾物业服务有限公司");
        assertEquals(Arrays.asList("工程部", "客服部", "张伟", "秩序部"), names(coll, R.id.contact_list));
        // the index: touching "Z" brings the first Z row (张伟) to the top
        RecyclerView rows = list(coll, R.id.contact_list);
        // An exact measure spec of one row's height. The list is later laid out tall enough for a
        // single row, so findFirstVisibleItemPosition shows where the scroll went.
        int oneRow = View.MeasureSpec.makeMeasureSpec(rows.getChildAt(0).getHeight(), View.MeasureSpec.EXACTLY);
        SideBar index = coll.findViewById(R.id.fast_scroller);
        // The side bar gets a 40 by 270 box, so a touch at y=255, near its bottom, lands on Z, as
        // the fast_position label then confirms.
        index.layout(0, 0, 40, 270);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 255, 0));
        // Measuring and laying out after the touch applies the pending scroll. With one row
        // visible, position 2 is the first Z row among the four.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), oneRow);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals(2, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("Z", ((TextView) coll.findViewById(R.id.fast_position)).getText().toString());

        clickRow(list(coll, R.id.contact_list), "工程部");
        assertEquals(Arrays.asList("强电班", "弱电班", "周杰"), names(coll, R.id.contact_list));
        // Back returns one level, to the departments list, as the list read after the wait shows.
        coll.findViewById(R.id.contact_back).performClick();
        StandIn.waitUntil(() -> true);
        assertEquals(Arrays.asList("工程部", "客服部", "张伟", "秩序部"), names(coll, R.id.contact_list));

        ((EditText) coll.findViewById(R.id.et_search_keyword)).setText("13800000006");
        assertEquals(View.GONE, coll.findViewById(R.id.contact_list).getVisibility());
        assertEquals(Arrays.asList("赵磊"), names(coll, R.id.searchcontact_list));
        ((EditText) coll.findViewById(R.id.et_search_keyword)).setText("李");
        assertEquals(Arrays.asList("李娜"), names(coll, R.id.searchcontact_list));
        clickRow(list(coll, R.id.searchcontact_list), "李娜");
        // Clicking a search hit starts a chat whose target is that colleague's IM user name.
        assertEquals("1016_m_2", chat(main).getStringExtra("targetUserName"));
    }

    @Test
    public void imGroupsOfTheCompanyOpenTheirChat() {
        login("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_contact).performClick();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        View groups = tab(main, GroupFragment.class);
        assertEquals(Arrays.asList("工程部工作群", "客服部工作群", "海湾花园项目群"), StandIn.texts(laidOut(list(groups, R.id.recycler))));
        clickRow(list(groups, R.id.recycler), "客服部工作群");
        // Group chats are opened with a long groupId extra instead of a target user name.
        assertEquals(10001002L, chat(main).getLongExtra("groupId", 0));
    }

    @Test
    public void customersByMemberGroupWithSearchAndChat() {
        login("13800000001"); // type 5, head office: the customers of every department below
        MainActivity main = openMain();
        main.findViewById(R.id.rb_main_contact).performClick();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        View cust = tab(main, CustFragment.class);
        assertEquals(Arrays.asList("海湾花园业主", "VIP客户"), names(cust, R.id.contact_list)); // project 1's top groups

        clickRow(list(cust, R.id.contact_list), "海湾花园业主");
        assertEquals(Arrays.asList("黄丽萍", "1栋业主", "2栋业主"), names(cust, R.id.contact_list));
        clickRow(list(cust, R.id.contact_list), "1栋业主");
        assertEquals(Arrays.asList("黄海涛", "林晓燕", "郑国栋"), names(cust, R.id.contact_list));
        // subList(1, 4) skips the row's first text and compares the next three. The second of
        // these joins a name and a phone number with " | ".
        assertEquals(Arrays.asList("黄海涛", "陈静 | 13700000001", "海湾花园1栋1单元101"),
                StandIn.texts(list(cust, R.id.contact_list).getChildAt(0)).subList(1, 4));
        cust.findViewById(R.id.contact_back).performClick();
        StandIn.waitUntil(() -> true);
        assertEquals(Arrays.asList("黄丽萍", "1栋业主", "2栋业主"), names(cust, R.id.contact_list));

        ((EditText) cust.findViewById(R.id.et_search_keyword)).setText("黄");
        assertEquals(Arrays.asList("黄海涛", "黄丽萍"), names(cust, R.id.searchcontact_list));
        clickRow(list(cust, R.id.searchcontact_list), "黄丽萍");
        // Clicking a customer hit starts a chat with that customer's IM user name.
        assertEquals("1016_c_6", chat(main).getStringExtra("targetUserName"));
    }

    /** The view of the contacts tab's page of that type. */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Pages are child fragments of TaskManagerFragment, so the search goes two levels down.
        // The first page of the requested type is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskManagerFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        // An AssertionError naming the missing type makes the failure readable, instead of a
        // NullPointerException on a null view later.
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(View page, int id) {
        return page.findViewById(id);
    }

    /** The names of the rows, in order. */
    private static List<String> names(View page, int id) {
        // laidOut is applied first so child views exist. The loop reads only attached children,
        // not the adapter's item count.
        RecyclerView rows = laidOut(list(page, id));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
        }
        return out;
    }

    private static Intent chat(MainActivity main) {
        // Pops the next started intent and checks that it targets MessageActivity. If no activity
        // was started, this fails with a NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
