/*
 * Reads the app's local DBFlow SQLite tables for the organisation tree, managers, customer groups,
 * customers and IM groups, and returns either lists or single display fields. One lazily created
 * instance is shared through getInstance; it holds no other state, so each method runs its own
 * queries directly. The tree methods share a pattern. With isBrother false they return the
 * children of the given id. With isBrother true they first load the given node's parent id and
 * return that parent's children, which are the node and its siblings. Lookup helpers return null
 * when no row matches.
 */
package com.sybevik.pm.manager;

import boby.com.common.utils.DateUtil;
import boby.com.common.utils.L;

import com.sybevik.pm.model.db.Departments;
import com.sybevik.pm.model.db.Departments_Table;
import com.sybevik.pm.model.db.ImGroup;
import com.sybevik.pm.model.db.ImGroup_Table;
import com.sybevik.pm.model.db.Manager;
import com.sybevik.pm.model.db.Manager_Table;
import com.sybevik.pm.model.db.Member;
import com.sybevik.pm.model.db.MemberGroup;
import com.sybevik.pm.model.db.MemberGroup_Table;
import com.sybevik.pm.model.db.Member_Table;
import com.sybevik.pm.model.db.OperationTime;
import com.sybevik.pm.model.db.OperationTime_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {
    /**
     * Created on the first getInstance call; because the constructor is private, this is the only
     * way to get an instance.
     */
    private static DBManager instance;

    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    private DBManager() {

    }


    /**
     * Gives the last recorded time for tableName as a string with millisecond precision. When no
     * OperationTime row exists it formats time 0 (the Unix epoch) instead, so the caller always
     * gets a timestamp string rather than null.
     */
    public String getLastOpreationTime(String tableName) {
        OperationTime operationTime = SQLite.select().from(OperationTime.class)
                .where(OperationTime_Table.tableName.eq(tableName)).querySingle();
        if (operationTime == null) {
            return DateUtil.date2Str(new Date(0), "yyyy-MM-dd HH:mm:ss.SSS");
        }
        return DateUtil.date2Str(new Date(operationTime.getOperationTime()), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    //查询组织架构
    public List<Departments> getDepartments(Integer id, boolean isBrother) {

        List<Departments> data = new ArrayList<>();
        // Example: if node 12 has parentId 3, this loads every department whose parentId is 3, and
        // that includes node 12 itself. If id 12 has no row, the empty list from above is
        // returned.
        if (isBrother) {//同级别需要查询父节点，然后根据父节点查询
            Departments department = SQLite.select().from(Departments.class)
                    .where(Departments_Table.id.eq(id)).querySingle();
            if (department != null) {
                data = SQLite.select().from(Departments.class)
                        .where(Departments_Table.parentId.eq(department.getParentId())).queryList();
            }
        } else {
            data = SQLite.select().from(Departments.class)
                    .where(Departments_Table.parentId.eq(id)).queryList();
        }
        return data;
    }

    //查询部门下的管家
    public List<Manager> getManager(Integer id, boolean isBrother) {

        List<Manager> data = new ArrayList<>();
        // Uses the same sibling lookup as getDepartments, but the parent id is then matched
        // against Manager.departmentId, which is compared as text, hence String.valueOf.
        if (isBrother) {//同级别需要查询父节点，然后根据父节点查询
            Departments department = SQLite.select().from(Departments.class)
                    .where(Departments_Table.id.eq(id)).querySingle();
            if (department != null) {
                data = SQLite.select().from(Manager.class)
                        .where(Manager_Table.departmentId.eq(String.valueOf(department.getParentId()))).queryList();
            }
        } else {
            data = SQLite.select().from(Manager.class)
                    .where(Manager_Table.departmentId.eq(String.valueOf(id))).queryList();
        }

        return data;
    }

    //搜索所有管家
    public List<Manager> searchManagers(String search) {

        return SQLite.select().from(Manager.class)
                .where(Manager_Table.realName.like("%" + search + "%"))
                .or(Member_Table.mobile.like("%" + search + "%"))
                .queryList();
    }


    //查询分组
    public List<MemberGroup> getMemberGroups(int id, boolean isBrother) {
        List<MemberGroup> data = new ArrayList<>();
        if (isBrother) {//同级别需要查询父节点，然后根据父节点查询
            // MemberGroup forms its own tree, separate from Departments, and the sibling rule is
            // the same: look up the parentId of id, then list the groups under that parent.
            MemberGroup mgroup = SQLite.select().from(MemberGroup.class)
                    .where(MemberGroup_Table.id.eq(id)).querySingle();
            if (mgroup != null) {
                data = SQLite.select().from(MemberGroup.class)
                        .where(MemberGroup_Table.parentId.eq(mgroup.getParentId())).queryList();
            }
        } else {
            data = SQLite.select().from(MemberGroup.class)
                    .where(MemberGroup_Table.parentId.eq(id)).queryList();
        }
        return data;
    }

    //查询对应管家下的客戶
    public List<Member> getMembersForManager(int id, boolean isBrother, int managerId) {
        List<Member> data = new ArrayList<>();
        if (isBrother) {//同级别需要查询父节点，然后根据父节点查询
            // Only the parentId column is selected, so the returned MemberGroup carries just that
            // field.
            MemberGroup memberGroup = SQLite.select(MemberGroup_Table.parentId)
                    .from(MemberGroup.class)
                    .where(MemberGroup_Table.id.eq(id)).querySingle();
            if (memberGroup != null) {
                L.e(memberGroup.getParentId() + "");
                // groupId holds a comma-wrapped list of group ids, and wrapping the id in commas
                // makes each entry match exactly. Example: parent 5 gives '%,5,%', which matches
                // ',3,5,9,' but not ',15,'. The managerId condition then limits the result to one
                // manager's customers.
                data = SQLite.select().from(Member.class)
                        .where(Member_Table.groupId.like("%," + memberGroup.getParentId() + ",%"))
                        .and(Member_Table.managerId.eq(managerId)).queryList();
            }
        } else {
            data = SQLite.select().from(Member.class)
                    .where(Member_Table.groupId.like("%," + id + ",%"))
                    .and(Member_Table.managerId.eq(managerId)).queryList();
        }
        return data;
    }

    //查询所选区域下的客戶
    public List<Member> getMembersForDepartment(int id, boolean isBrother, String path) {
        List<Member> data = new ArrayList<>();
        if (isBrother) {//同级别需要查询父节点，然后根据父节点查询
            MemberGroup memberGroup = SQLite.select(MemberGroup_Table.parentId)
                    .from(MemberGroup.class)
                    .where(MemberGroup_Table.id.eq(id)).querySingle();
            if (memberGroup != null) {
                // Customers are filtered through two nested subqueries. Departments whose path
                // contains ',path,' give department ids, and those give manager ids. Members whose
                // managerId is among those manager ids are kept, then narrowed to the parent
                // group.
                data = SQLite.select().from(Member.class)
                        .where(Member_Table.managerId.in(SQLite.select(Manager_Table.id).
                                from(Manager.class).where(Manager_Table.departmentId.in(SQLite.select(Departments_Table.id)
                                        .from(Departments.class).where(Departments_Table.path.like("%," + path + ",%")))))
                        )
                        .and(Member_Table.groupId.like("%," + memberGroup.getParentId() + ",%"))
                        .queryList();
            }
        } else {
            data = SQLite.select().from(Member.class)
                    .where(Member_Table.managerId.in(SQLite.select(Manager_Table.id).
                            from(Manager.class).where(Manager_Table.departmentId.in(SQLite.select(Departments_Table.id)
                                    .from(Departments.class).where(Departments_Table.path.like("%," + path + ",%"))),
                            Member_Table.groupId.like("%," + id + ",%")))
                    )
                    .queryList();
        }
        return data;
    }

    //搜索所有客户
    public List<Member> searchMembers(String search) {

        // Substring match on name or mobile: search 'li' becomes '%li%' and matches anywhere in
        // the field. Any % or _ inside search keeps its LIKE wildcard meaning.
        return SQLite.select().from(Member.class)
                .where(Member_Table.realName.like("%" + search + "%"))
                .or(Member_Table.mobile.like("%" + search + "%"))
                .queryList();
    }


    /**
     * Managers and members are looked up by their IM user name. querySingle returns a matching row
     * or null, and the public getters below turn null into a null result.
     */
    private Manager getManagerByOfUserName(String oFUserName) {
        return SQLite.select().from(Manager.class).where(Manager_Table.oFUserName.eq(oFUserName)).querySingle();
    }

    private Member getMemberByOfUserName(String ofUserName) {
        return SQLite.select().from(Member.class).where(Member_Table.ofUserName.eq(ofUserName)).querySingle();
    }

    /**
     * IM groups are looked up by openId rather than by a user name.
     */
    private ImGroup getIMGroup(String openId) {
        return SQLite.select().from(ImGroup.class).where(ImGroup_Table.openId.eq(openId)).querySingle();
    }

    /**
     * Each of these six getters runs its own query, so reading both the photo and the name of one
     * user takes two queries.
     */
    public String getManagerPhoto(String oFUserName) {
        Manager manager = getManagerByOfUserName(oFUserName);
        return manager == null ? null : manager.getPhoto();
    }

    public String getManagerName(String oFUserName) {
        Manager manager = getManagerByOfUserName(oFUserName);
        return manager == null ? null : manager.getRealName();
    }

    public String getMemberPhoto(String oFUserName) {
        Member member = getMemberByOfUserName(oFUserName);
        return member == null ? null : member.getPhoto();
    }

    public String getMemberName(String oFUserName) {
        Member member = getMemberByOfUserName(oFUserName);
        return member == null ? null : member.getRealName();
    }

    public String getIMGroupPhoto(String openId) {
        ImGroup imGroup = getIMGroup(openId);
        return imGroup == null ? null : imGroup.getPhoto();
    }

    public String getIMGroupName(String openId) {
        ImGroup imGroup = getIMGroup(openId);
        return imGroup == null ? null : imGroup.getName();
    }
}
