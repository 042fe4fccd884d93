/*
 * DBFlow table model for one customer row in AppDatabase, keyed by the int id. Besides the
 * customer's own data, the row carries pairs of ids and display names for parent, level, group,
 * manager, department and area. Each name is a copy that changes only when the row is saved again.
 * Everything goes through plain getters and setters, and BaseModel supplies save, update, delete
 * and exists.
 */
package com.sybevik.pm.model.db;

import com.sybevik.pm.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 客户。按 id 唯一；groupId 是逗号分隔的分组 id（如 ",3,12,"），按 "%,id,%" 匹配。
 */
@Table(database = AppDatabase.class)
public class Member extends BaseModel {

    @PrimaryKey
    private int id;

    /**
     * parentId is a primitive int, so an unset parent reads as 0, and the class cannot tell that
     * apart from a real id 0.
     */
    @Column
    private int parentId;

    @Column
    private String parentName;

    @Column
    private String realName;

    @Column
    private int levelId;

    @Column
    private String ofUserName;

    @Column
    private String levelName;

    /**
     * For a groupId of ",3,12,", the pattern '%,12,%' matches and '%,2,%' does not; the looser
     * pattern '%2%' would wrongly match. Every stored value needs a comma at both ends, or its
     * first and last groups can never match.
     */
    @Column
    private String groupId;

    /**
     * groupName is stored separately; this class neither splits it nor keeps it aligned with the
     * ids in groupId.
     */
    @Column
    private String groupName;

    @Column
    private int type;

    @Column
    private String address;

    @Column
    private int managerId;

    @Column
    private String managerName;

    /**
     * departmentId is an int here while Manager keeps its departmentId as text, so matching the
     * two needs a conversion.
     */
    @Column
    private int departmentId;

    @Column
    private String departmentName;

    @Column
    private int areaId;

    @Column
    private String areaName;

    @Column
    private String photo;

    @Column
    private String note;

    @Column
    private String loginName;

    @Column
    private String mobile;

    /**
     * visitTime is a long column with no unit set by the class; it reads 0 until set.
     */
    @Column
    private long visitTime;

    /**
     * companyId is a primitive int, so a missing company reads as 0, unlike User's nullable
     * Integer companyId.
     */
    @Column
    private int companyId;

    /**
     * status is false on a new instance until it is set.
     */
    @Column
    private boolean status;

    @Column
    private long operationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getOfUserName() {
        return ofUserName;
    }

    public void setOfUserName(String ofUserName) {
        this.ofUserName = ofUserName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }
}
