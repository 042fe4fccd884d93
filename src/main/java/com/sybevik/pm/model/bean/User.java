/*
 * Plain data holder for a user record: every field is private and has a straight getter and
 * setter, with no logic. Underscore names such as department_id and role_Name sit beside camelCase
 * ones. The two role fields, role_Name and roleName, are separate storage, so setting one leaves
 * the other untouched.
 */
package com.sybevik.pm.model.bean;

/**
 * 登录用户、部门成员（login / getManagerByDepartId）。
 */
public class User {

    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String realName;
    private int type;
    private String photo;
    /**
     * The department id is held as a String, not an int, so a caller comparing it with a numeric
     * id must convert one side first.
     */
    private String department_id;
    private String department_name;
    private String departmentList;
    /**
     * IM 账号
     */
    private String ofUserName;
    /**
     * IM 密码
     */
    private String ofPassword;
    /**
     * projectId and companyId are boxed Integer and default to null, unlike id and type. Unboxing
     * either one into an int without a null check throws NullPointerException.
     */
    private Integer projectId;
    private String projectName;
    private Integer companyId;
    /**
     * The token is a plain String; this class handles no expiry and no encoding for it.
     */
    private String token;
    /**
     * flag is a String here, so comparisons need equals() rather than ==, and its values are text,
     * not numbers.
     */
    private String flag;
    private String role_Name;
    private String roleName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(String departmentList) {
        this.departmentList = departmentList;
    }

    public String getOfUserName() {
        return ofUserName;
    }

    public void setOfUserName(String ofUserName) {
        this.ofUserName = ofUserName;
    }

    public String getOfPassword() {
        return ofPassword;
    }

    public void setOfPassword(String ofPassword) {
        this.ofPassword = ofPassword;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRole_Name() {
        return role_Name;
    }

    public void setRole_Name(String role_Name) {
        this.role_Name = role_Name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
