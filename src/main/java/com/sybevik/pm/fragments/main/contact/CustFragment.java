/*
 * Fills the customer tab, with group rows from member groups and person rows from members, both
 * read through DBManager. Which members are listed depends on Account.type: below 5 the lookup is
 * filtered by the current user's id, otherwise by the user's department id. Search goes through
 * searchMembers and has no such filter.
 */
package com.sybevik.pm.fragments.main.contact;

import com.sybevik.pm.Account;
import com.sybevik.pm.manager.DBManager;
import com.sybevik.pm.model.db.Member;
import com.sybevik.pm.model.db.MemberGroup;
import com.sybevik.pm.model.model.ContactBean;

import java.util.List;

/**
 * 通讯录·客户：按客户分组逐级浏览分组和分组下的客户，点客户发起聊天；可按姓名、电话搜索。
 * 管家（type &lt; 5）只看自己名下的客户，管理人员看本部门及下级部门管家名下的客户
 */
public class CustFragment extends ContactLevelFragment {

    public static CustFragment newInstance() {
        return new CustFragment();
    }

    @Override
    protected int adapterType() {
        return 0;
    }

    @Override
    protected int addLevel(int groupId, boolean isBrother, List<ContactBean> rows) {
        DBManager dbManager = DBManager.getInstance();
        int parentId = ROOT_ID;
        for (MemberGroup group : dbManager.getMemberGroups(groupId, isBrother)) {
            rows.add(groupRow(group.getId(), group.getName()));
            // Same parent lookup as the colleague tab: the parent stays ROOT_ID if groupId is not
            // among the returned groups.
            if (group.getId() == groupId) {
                parentId = group.getParentId();
            }
        }
        List<Member> members;
        // For example, type 3 calls getMembersForManager with Account.userId, while type 5 or
        // higher calls getMembersForDepartment with Account.department_id.
        if (Account.type < 5) {
            members = dbManager.getMembersForManager(groupId, isBrother, Account.userId);
        } else {
            members = dbManager.getMembersForDepartment(groupId, isBrother, Account.department_id);
        }
        for (Member member : members) {
            rows.add(toBean(member));
        }
        return parentId;
    }

    @Override
    protected void addSearch(String keyword, List<ContactBean> rows) {
        for (Member member : DBManager.getInstance().searchMembers(keyword)) {
            rows.add(toBean(member));
        }
    }

    private ContactBean toBean(Member member) {
        ContactBean bean = personRow(member.getRealName(), member.getOfUserName());
        // 客户行的第二行显示“管家 | 电话”，第三行显示地址
        bean.setRealName(member.getManagerName());
        bean.setPhoto(member.getPhoto());
        bean.setPhoneNum(member.getMobile());
        bean.setDepartment(member.getDepartmentName());
        bean.setSignature(member.getAddress());
        return bean;
    }
}
