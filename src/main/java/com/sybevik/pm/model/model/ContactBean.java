/*
 * Plain data holder for one contact-list row, used for both people and groups. The boolean
 * isgroup, false by default, is the only thing that tells the two apart. Every field has a plain
 * getter and setter with no checks, so letter holds whatever the caller computed and is not
 * derived from name or realName.
 */
package com.sybevik.pm.model.model;

/**
 * 通讯录的一行：联系人或群组（isgroup），按首字母 letter 分组。
 */
public class ContactBean {

    private String JID;
    /**
     * name and realName are separate fields; neither is filled from the other.
     */
    private String name;
    private String realName;
    private String photo;
    private String phoneNum;
    private String department;
    private String signature;
    private String letter;
    private boolean isgroup;

    public String getJID() {
        return JID;
    }

    public void setJID(String JID) {
        this.JID = JID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * The getter is named isIsgroup because it is derived from the field name isgroup.
     */
    public boolean isIsgroup() {
        return isgroup;
    }

    public void setIsgroup(boolean isgroup) {
        this.isgroup = isgroup;
    }
}
