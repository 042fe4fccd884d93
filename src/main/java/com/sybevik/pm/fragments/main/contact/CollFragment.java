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
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.model.db.Departments;
import com.sybevik.pm.model.db.Manager;
import com.sybevik.pm.model.model.ContactBean;
import com.sybevik.pm.utils.PinyinUtil;
import com.sybevik.pm.weight.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录·同事：按组织架构逐级浏览部门和部门下的同事，点同事发起聊天；可按姓名、电话搜索
 */
public class CollFragment extends BaseFragment {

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
     * 顶级部门的父id
     */
    private static final int ROOT_ID = 0;
    /**
     * 当前显示的是哪个部门下的内容
     */
    private int currentId = ROOT_ID;

    private List<ContactBean> contactList;
    private List<ContactBean> searchList;
    private ContactAdapter contactAdapter;
    private ContactAdapter searchAdapter;
    /**
     * 每一行对应的部门或同事
     */
    private Map<ContactBean, Object> rowSource = new IdentityHashMap<>();
    private LinearLayoutManager layoutManager;

    public static CollFragment newInstance() {
        return new CollFragment();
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
        contactAdapter = new ContactAdapter(contactList, 1);
        searchAdapter = new ContactAdapter(searchList, 1);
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
        // 通讯录在主界面启动时同步，显示到这个标签时再读数据库
        showLevel(DBManager.getInstance().getDepartments(currentId, false),
                DBManager.getInstance().getManager(currentId, false));
    }

    /**
     * 通讯录同步后重新读取当前这一级
     */
    public void refresh() {
        if (contactList == null) {
            return;
        }
        showLevel(DBManager.getInstance().getDepartments(currentId, false),
                DBManager.getInstance().getManager(currentId, false));
    }

    /**
     * 返回上一级
     */
    @OnClick(R.id.contact_back)
    void onclick() {
        if (currentId == ROOT_ID) {
            return;
        }
        List<Departments> brothers = DBManager.getInstance().getDepartments(currentId, true);
        int parentId = ROOT_ID;
        for (Departments department : brothers) {
            if (department.getId() == currentId) {
                parentId = department.getParentId();
                break;
            }
        }
        List<Manager> managers = DBManager.getInstance().getManager(currentId, true);
        currentId = parentId;
        showLevel(brothers, managers);
    }

    private void onRowClick(ContactBean bean) {
        Object source = rowSource.get(bean);
        if (source instanceof Departments) {
            // 进入下一级部门
            currentId = ((Departments) source).getId();
            searchText.setText("");
            showLevel(DBManager.getInstance().getDepartments(currentId, false),
                    DBManager.getInstance().getManager(currentId, false));
        } else if (source instanceof Manager) {
            String ofUserName = ((Manager) source).getOFUserName();
            if (!TextUtils.isEmpty(ofUserName)) {
                MessageActivity.show(getContext(), ofUserName);
            }
        }
    }

    private void showLevel(List<Departments> departments, List<Manager> managers) {
        for (ContactBean bean : contactList) {
            rowSource.remove(bean);
        }
        contactList.clear();
        List<ContactBean> rows = new ArrayList<>();
        for (Departments department : departments) {
            rows.add(toBean(department));
        }
        for (Manager manager : managers) {
            rows.add(toBean(manager));
        }
        sortByLetter(rows);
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
        for (Manager manager : DBManager.getInstance().searchManagers(keyword)) {
            rows.add(toBean(manager));
        }
        sortByLetter(rows);
        searchList.addAll(rows);
        searchAdapter.notifyDataSetChanged();
        searchcontact_list.setVisibility(View.VISIBLE);
        contact_list.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
    }

    private ContactBean toBean(Departments department) {
        ContactBean bean = new ContactBean();
        bean.setIsgroup(true);
        bean.setName(department.getName() == null ? "" : department.getName());
        bean.setJID(String.valueOf(department.getId()));
        bean.setLetter(PinyinUtil.getFirstLetter(department.getName()));
        rowSource.put(bean, department);
        return bean;
    }

    private ContactBean toBean(Manager manager) {
        ContactBean bean = new ContactBean();
        bean.setIsgroup(false);
        bean.setName(manager.getRealName() == null ? "" : manager.getRealName());
        bean.setRealName(manager.getRealName());
        bean.setPhoto(manager.getPhoto());
        bean.setPhoneNum(manager.getMobile());
        bean.setDepartment(manager.getDepartmentName());
        bean.setSignature(manager.getSign());
        bean.setJID(manager.getOFUserName());
        bean.setLetter(PinyinUtil.getFirstLetter(manager.getRealName()));
        rowSource.put(bean, manager);
        return bean;
    }

    /**
     * 按首字母排序，"#" 排最后
     */
    static void sortByLetter(List<ContactBean> rows) {
        Collections.sort(rows, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean o1, ContactBean o2) {
                if (o1.getLetter().equals(o2.getLetter())) {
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
