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
import com.sybevik.pm.Account;
import com.sybevik.pm.R;
import com.sybevik.pm.adapter.ContactAdapter;
import com.sybevik.pm.baseImpl.BaseFragment;
import com.sybevik.pm.jpush.MessageActivity;
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.model.db.Member;
import com.sybevik.pm.model.db.MemberGroup;
import com.sybevik.pm.model.model.ContactBean;
import com.sybevik.pm.utils.PinyinUtil;
import com.sybevik.pm.weight.SideBar;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录·客户：按客户分组逐级浏览分组和分组下的客户，点客户发起聊天；可按姓名、电话搜索。
 * 管家（type &lt; 5）只看自己名下的客户，管理人员看本部门及下级部门管家名下的客户
 */
public class CustFragment extends BaseFragment {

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
    private static final int ROOT_ID = 0;
    /**
     * 当前显示的是哪个分组下的内容
     */
    private int currentId = ROOT_ID;

    private List<ContactBean> contactList;
    private List<ContactBean> searchList;
    private ContactAdapter contactAdapter;
    private ContactAdapter searchAdapter;
    /**
     * 每一行对应的分组或客户
     */
    private Map<ContactBean, Object> rowSource = new IdentityHashMap<>();
    private LinearLayoutManager layoutManager;

    public static CustFragment newInstance() {
        return new CustFragment();
    }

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
        contactAdapter = new ContactAdapter(contactList, 0);
        searchAdapter = new ContactAdapter(searchList, 0);
        layoutManager = new LinearLayoutManager(getContext());
        contact_list.setLayoutManager(layoutManager);
        contact_list.setAdapter(contactAdapter);
        searchcontact_list.setLayoutManager(new LinearLayoutManager(getContext()));
        searchcontact_list.setAdapter(searchAdapter);

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                search(s.toString().trim());
            }
        });
        searchcontact_list.setVisibility(View.GONE);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        showLevel(false);
    }

    /**
     * 通讯录同步后重新读取当前这一级
     */
    public void refresh() {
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
        if (currentId == ROOT_ID) {
            return;
        }
        showLevel(true);
    }

    private void onRowClick(ContactBean bean) {
        Object source = rowSource.get(bean);
        if (source instanceof MemberGroup) {
            // 进入下一级分组
            currentId = ((MemberGroup) source).getId();
            searchText.setText("");
            showLevel(false);
        } else if (source instanceof Member) {
            String ofUserName = ((Member) source).getOfUserName();
            if (!TextUtils.isEmpty(ofUserName)) {
                MessageActivity.show(getContext(), ofUserName);
            }
        }
    }

    /**
     * @param isBrother false 显示 currentId 下的分组和客户；true 回到上一级（currentId 的同级）
     */
    private void showLevel(boolean isBrother) {
        DBManager dbManager = DBManager.getInstance();
        List<MemberGroup> groups = dbManager.getMemberGroups(currentId, isBrother);
        List<Member> members;
        if (Account.type < 5) {
            members = dbManager.getMembersForManager(currentId, isBrother, Account.userId);
        } else {
            members = dbManager.getMembersForDepartment(currentId, isBrother, Account.department_id);
        }
        if (isBrother) {
            int parentId = ROOT_ID;
            for (MemberGroup group : groups) {
                if (group.getId() == currentId) {
                    parentId = group.getParentId();
                    break;
                }
            }
            currentId = parentId;
        }

        for (ContactBean bean : contactList) {
            rowSource.remove(bean);
        }
        contactList.clear();
        List<ContactBean> rows = new ArrayList<>();
        for (MemberGroup group : groups) {
            rows.add(toBean(group));
        }
        for (Member member : members) {
            rows.add(toBean(member));
        }
        CollFragment.sortByLetter(rows);
        contactList.addAll(rows);
        contactAdapter.notifyDataSetChanged();
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            searchcontact_list.setVisibility(View.GONE);
            contact_list.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            return;
        }
        for (ContactBean bean : searchList) {
            rowSource.remove(bean);
        }
        searchList.clear();
        List<ContactBean> rows = new ArrayList<>();
        for (Member member : DBManager.getInstance().searchMembers(keyword)) {
            rows.add(toBean(member));
        }
        CollFragment.sortByLetter(rows);
        searchList.addAll(rows);
        searchAdapter.notifyDataSetChanged();
        searchcontact_list.setVisibility(View.VISIBLE);
        contact_list.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
    }

    private ContactBean toBean(MemberGroup group) {
        ContactBean bean = new ContactBean();
        bean.setIsgroup(true);
        bean.setName(group.getName() == null ? "" : group.getName());
        bean.setJID(String.valueOf(group.getId()));
        bean.setLetter(PinyinUtil.getFirstLetter(group.getName()));
        rowSource.put(bean, group);
        return bean;
    }

    private ContactBean toBean(Member member) {
        ContactBean bean = new ContactBean();
        bean.setIsgroup(false);
        bean.setName(member.getRealName() == null ? "" : member.getRealName());
        // 客户行的第二行显示“管家 | 电话”，第三行显示地址
        bean.setRealName(member.getManagerName());
        bean.setPhoto(member.getPhoto());
        bean.setPhoneNum(member.getMobile());
        bean.setDepartment(member.getDepartmentName());
        bean.setSignature(member.getAddress());
        bean.setJID(member.getOfUserName());
        bean.setLetter(PinyinUtil.getFirstLetter(member.getRealName()));
        rowSource.put(bean, member);
        return bean;
    }
}
