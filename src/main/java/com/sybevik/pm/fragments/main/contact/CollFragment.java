/*
 * Fills the colleague tab that ContactLevelFragment shows, with departments and staff read from
 * DBManager and with staff whose name or phone matches a search keyword. Department rows become
 * group rows keyed by department id. Staff become person rows keyed by their IM user name, so
 * tapping one opens a chat.
 */
package com.sybevik.pm.fragments.main.contact;

import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.model.db.Departments;
import com.sybevik.pm.model.db.Manager;
import com.sybevik.pm.model.model.ContactBean;

import java.util.List;

/**
 * 通讯录·同事：按组织架构逐级浏览部门和部门下的同事，点同事发起聊天；可按姓名、电话搜索
 */
public class CollFragment extends ContactLevelFragment {

    public static CollFragment newInstance() {
        return new CollFragment();
    }

    @Override
    protected int adapterType() {
        return 1;
    }

    @Override
    protected int addLevel(int groupId, boolean isBrother, List<ContactBean> rows) {
        // If no returned department has groupId as its own id, the parent stays ROOT_ID, so going
        // back from there lands at the top level.
        int parentId = ROOT_ID;
        for (Departments department : DBManager.getInstance().getDepartments(groupId, isBrother)) {
            rows.add(groupRow(department.getId(), department.getName()));
            if (department.getId() == groupId) {
                parentId = department.getParentId();
            }
        }
        for (Manager manager : DBManager.getInstance().getManager(groupId, isBrother)) {
            rows.add(toBean(manager));
        }
        return parentId;
    }

    @Override
    protected void addSearch(String keyword, List<ContactBean> rows) {
        for (Manager manager : DBManager.getInstance().searchManagers(keyword)) {
            rows.add(toBean(manager));
        }
    }

    private ContactBean toBean(Manager manager) {
        ContactBean bean = personRow(manager.getRealName(), manager.getOFUserName());
        // Colleague rows carry department and personal signature in these fields. CustFragment
        // puts manager name and address in the same fields.
        bean.setRealName(manager.getRealName());
        bean.setPhoto(manager.getPhoto());
        bean.setPhoneNum(manager.getMobile());
        bean.setDepartment(manager.getDepartmentName());
        bean.setSignature(manager.getSign());
        return bean;
    }
}
