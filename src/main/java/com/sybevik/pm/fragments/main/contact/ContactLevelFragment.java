/*
 * Shows one level of a group tree at a time, with groups and people mixed in a single list sorted
 * by first letter, plus a second list for search results. Subclasses supply the rows through
 * addLevel and addSearch. This class keeps currentId as the level being shown and rebuilds
 * contactList whenever it changes. Tapping a group row parses its JID as the new currentId, and
 * the back button asks addLevel for the siblings of currentId and adopts the returned parent id.
 * Typing in the search box swaps the main list and side bar for the search list.
 */
package com.sybevik.pm.fragments.main.contact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybevik.pm.R;
import com.sybevik.pm.adapter.ContactAdapter;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.jpush.MessageActivity;
import com.sybevik.pm.model.model.ContactBean;
import com.sybevik.pm.utils.PinyinUtil;
import com.sybevik.pm.weight.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录同事、客户两个标签共用的部分：逐级浏览分组和分组下的人，点分组进入下一级，点人发起聊天，
 * 返回键回到上一级；可按姓名、电话搜索。分组行的 JID 是分组 id，人的 JID 是其 IM 用户名。
 * 子类的 _ViewBinding 绑定这里的控件。
 */
public abstract class ContactLevelFragment extends BaseFragment {

    @BindView(R.id.contact_list)
    RecyclerView contact_list;
    @BindView(R.id.searchcontact_list)
    RecyclerView searchcontact_list;
    @BindView(R.id.fast_scroller)
    SideBar mSideBar;
    @BindView(R.id.et_search_keyword)
    EditText searchText;
    @BindView(R.id.fast_position)
    TextView fast_position;

    /**
     * 顶级分组的父id
     */
    protected static final int ROOT_ID = 0;
    /**
     * 当前显示的是哪个分组下的内容
     */
    private int currentId = ROOT_ID;

    /**
     * These lists are cleared and refilled in place before the adapter is notified, never
     * replaced.
     */
    private List<ContactBean> contactList;
    private List<ContactBean> searchList;
    private ContactAdapter contactAdapter;
    private ContactAdapter searchAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * ContactAdapter 的行样式
     */
    protected abstract int adapterType();

    /**
     * 把 groupId 下的分组和人（isBrother 为 true 时是 groupId 同级的分组和人）加进 rows
     *
     * @return groupId 的上级 id，找不到时为 ROOT_ID
     */
    protected abstract int addLevel(int groupId, boolean isBrother, List<ContactBean> rows);

    /**
     * 把姓名或电话含 keyword 的人加进 rows
     */
    protected abstract void addSearch(String keyword, List<ContactBean> rows);

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        contactList = new ArrayList<>();
        searchList = new ArrayList<>();
        // The lists are created here, so contactList stays null until the view is built, and
        // refresh relies on that.
        contactAdapter = new ContactAdapter(contactList, adapterType());
        searchAdapter = new ContactAdapter(searchList, adapterType());
        layoutManager = new LinearLayoutManager(getContext());
        contact_list.setLayoutManager(layoutManager);
        contact_list.setAdapter(contactAdapter);
        searchcontact_list.setLayoutManager(new LinearLayoutManager(getContext()));
        searchcontact_list.setAdapter(searchAdapter);

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes contactList directly, which stays in step with the adapter
                // because the list only changes inside showLevel.
                onRowClick(contactList.get(position));
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowClick(searchList.get(position));
            }
        });

        mSideBar.setTextView(fast_position);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls the touched letter's first row to the top. A result of -1 is treated as
                // no match, and the list stays where it is.
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the search. Because of the trim, a box holding only spaces
                // counts as empty and brings back the browsing list.
                search(s.toString().trim());
            }
        });
        // The search list starts hidden, so the browsing list shows first.
        searchcontact_list.setVisibility(View.GONE);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // 通讯录在主界面启动时同步，显示到这个标签时再读数据库
        showLevel(false);
    }

    /**
     * 通讯录同步后重新读取当前这一级
     */
    public void refresh() {
        // refresh can be called before initWidget has run. A null contactList then means there is
        // nothing to redraw, and nothing is read.
        if (contactList == null) {
            return;
        }
        showLevel(false);
    }

    /**
     * 返回上一级
     */
    @OnClick(R.id.contact_back)
    void onclick() {
        // At the top level there is no parent to go back to.
        if (currentId == ROOT_ID) {
            return;
        }
        showLevel(true);
    }

    private void onRowClick(ContactBean bean) {
        if (bean.isIsgroup()) {
            // 进入下一级分组
            currentId = Integer.parseInt(bean.getJID());
            searchText.setText("");
            showLevel(false);
        } else if (!TextUtils.isEmpty(bean.getJID())) {
            MessageActivity.show(getContext(), bean.getJID());
        }
    }

    /**
     * @param isBrother false 显示 currentId 下的分组和人；true 回到上一级（currentId 的同级）
     */
    private void showLevel(boolean isBrother) {
        List<ContactBean> rows = new ArrayList<>();
        // Going back still passes the current id. With isBrother true, addLevel lists that group's
        // siblings and reports its parent. For example, from group 7 whose parent is 3, the rows
        // are the children of 3 and currentId becomes 3.
        int parentId = addLevel(currentId, isBrother, rows);
        if (isBrother) {
            currentId = parentId;
        }
        // Rows are built in a fresh list and only then swapped in, so the adapter never sees a
        // half-filled list.
        sortByLetter(rows);
        contactList.clear();
        contactList.addAll(rows);
        contactAdapter.notifyDataSetChanged();
    }

    private void search(String keyword) {
        // An empty keyword only switches the views back. searchList keeps its old rows while
        // hidden.
        if (TextUtils.isEmpty(keyword)) {
            searchcontact_list.setVisibility(View.GONE);
            contact_list.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            return;
        }
        List<ContactBean> rows = new ArrayList<>();
        addSearch(keyword, rows);
        sortByLetter(rows);
        searchList.clear();
        searchList.addAll(rows);
        searchAdapter.notifyDataSetChanged();
        searchcontact_list.setVisibility(View.VISIBLE);
        contact_list.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
    }

    /**
     * 分组行
     */
    protected static ContactBean groupRow(int id, String name) {
        ContactBean bean = new ContactBean();
        bean.setIsgroup(true);
        // A null name is shown as an empty string, but the letter is still taken from the original
        // argument.
        bean.setName(name == null ? "" : name);
        bean.setJID(String.valueOf(id));
        bean.setLetter(PinyinUtil.getFirstLetter(name));
        return bean;
    }

    /**
     * 人的行
     */
    protected static ContactBean personRow(String realName, String ofUserName) {
        ContactBean bean = new ContactBean();
        bean.setIsgroup(false);
        bean.setName(realName == null ? "" : realName);
        // The JID may be null or empty, and onRowClick then ignores taps on this row.
        bean.setJID(ofUserName);
        bean.setLetter(PinyinUtil.getFirstLetter(realName));
        return bean;
    }

    /**
     * 按首字母排序，"#" 排最后
     */
    static void sortByLetter(List<ContactBean> rows) {
        // Different letters compare as strings, except that "#" sorts after all others. For
        // example, rows lettered A, #, B sort to A, B, #. A null letter on either row would throw
        // at the equals call.
        Collections.sort(rows, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean o1, ContactBean o2) {
                if (o1.getLetter().equals(o2.getLetter())) {
                    // Rows that share a letter are ordered by the pinyin spelling of their names.
                    return PinyinUtil.getPingYin(o1.getName()).compareTo(PinyinUtil.getPingYin(o2.getName()));
                }
                if ("#".equals(o1.getLetter())) {
                    return 1;
                }
                if ("#".equals(o2.getLetter())) {
                    return -1;
                }
                return o1.getLetter().compareTo(o2.getLetter());
            }
        });
    }
}
