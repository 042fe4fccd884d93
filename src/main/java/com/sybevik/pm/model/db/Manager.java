/*
 * DBFlow table model for one colleague row in AppDatabase, keyed by the int id. All columns are
 * plain fields with getters and setters, and BaseModel adds save, update, delete and exists.
 * departmentId and departmentName are copied onto the row rather than joined from Departments, so
 * they change only when the row is rewritten.
 */
package com.sybevik.pm.model.db;

import com.sybevik.pm.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 管家（同事）。通讯录从服务器 managerBasicData 同步后存入本表，按 id 唯一；
 * departmentId 是文本（DBManager 查询时把部门 id 转成字符串比较）。
 */
@Table(database = AppDatabase.class)
public class Manager extends BaseModel {

    @PrimaryKey
    private int id;

    @Column
    private String loginName;

    @Column
    private String realName;

    // IM 账号，聊天里据此查名字和头像
    @Column
    private String oFUserName;

    @Column
    private int type;

    @Column
    private String sex;

    @Column
    private String email;

    @Column
    private String mobile;

    @Column
    private String weixin;

    /**
     * roleList and roleName are independent columns; updating one does not refresh the other.
     */
    @Column
    private String roleList;

    @Column
    private String roleName;

    @Column
    private String note;

    @Column
    private String photo;

    @Column
    private String sign;

    /**
     * Because the column is text, a numeric department id must become a string before it is
     * matched here; for example, the int 12 matches only the text "12".
     */
    @Column
    private String departmentId;

    @Column
    private String departmentName;

    /**
     * status is false on a new instance until it is set.
     */
    @Column
    private boolean status;

    /**
     * The long holds whatever the caller stores; the class enforces no unit.
     */
    @Column
    private long operationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * DBFlow reaches private columns through getters and setters named after the field, so these
     * accessor names must keep matching oFUserName.
     */
    public String getOFUserName() {
        return oFUserName;
    }

    public void setOFUserName(String oFUserName) {
        this.oFUserName = oFUserName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getRoleList() {
        return roleList;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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
