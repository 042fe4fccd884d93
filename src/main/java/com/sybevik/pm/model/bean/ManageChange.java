/*
 * Holds one manager change request: the current manager's id, name, role and department, the same
 * four for the new manager, two transfer flags, a note, a picture string, a creation time, an
 * audit flag and a selection flag. Plain getters and setters read and write the fields. As a
 * Parcelable, writeToParcel writes the record to a Parcel and CREATOR rebuilds it through the
 * protected Parcel constructor. Both walk the fields in one fixed order, and that shared order is
 * what keeps a round trip correct.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 管理人变更申请列表
 */
public class ManageChange implements Parcelable {


    /**
     * { "id": 47, "managerId": 1, "managerRole": "设备维护管理员",
     * "managerDepartmentId": 5, "managerDepartmentName": "安全管理二部", "newManagerId": 129,
     * "newManagerRole": "销售管理员", "newManagerDepartmentId": 5,
     * "newManagerDepartmentName": "安全管理二部", "transferMember": true, "transferTask":
     * true, "note": "只是测试？",
     * "addDateTime": 1522749098980, "isAudit": false }
     */

    private int id;
    /**
     * Fields mirror the keys of the sample record above, but managerName, newManagerName and
     * picture do not appear in that sample, so they stay null unless a setter or a parcel supplies
     * them.
     */
    private int managerId;
    private String managerName;
    private String managerRole;
    private int managerDepartmentId;
    private String managerDepartmentName;
    private int newManagerId;
    private String newManagerName;
    private String newManagerRole;
    private int newManagerDepartmentId;
    private String newManagerDepartmentName;
    private boolean transferMember;
    private boolean transferTask;
    private String note;
    private String picture;
    /**
     * A long is needed because sample values such as 1522749098980 are far beyond the int maximum
     * of 2147483647.
     */
    private long addDateTime;
    private boolean isAudit;
    /**
     * isSelect is the only field that writeToParcel leaves out, so an instance rebuilt from a
     * parcel always starts with it false.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getManagerRole() {
        return managerRole;
    }

    public void setManagerRole(String managerRole) {
        this.managerRole = managerRole;
    }

    public int getManagerDepartmentId() {
        return managerDepartmentId;
    }

    public void setManagerDepartmentId(int managerDepartmentId) {
        this.managerDepartmentId = managerDepartmentId;
    }

    public String getManagerDepartmentName() {
        return managerDepartmentName;
    }

    public void setManagerDepartmentName(String managerDepartmentName) {
        this.managerDepartmentName = managerDepartmentName;
    }

    public int getNewManagerId() {
        return newManagerId;
    }

    public void setNewManagerId(int newManagerId) {
        this.newManagerId = newManagerId;
    }

    public String getNewManagerName() {
        return newManagerName;
    }

    public void setNewManagerName(String newManagerName) {
        this.newManagerName = newManagerName;
    }

    public boolean isTransferMember() {
        return transferMember;
    }

    public void setTransferMember(boolean transferMember) {
        this.transferMember = transferMember;
    }

    public boolean isTransferTask() {
        return transferTask;
    }

    public void setTransferTask(boolean transferTask) {
        this.transferTask = transferTask;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(long addDateTime) {
        this.addDateTime = addDateTime;
    }

    /**
     * This pair and isAudit/setAudit further down both read and write the same isAudit field, so a
     * change made through either pair is seen by the other.
     */
    public boolean isIsAudit() {
        return isAudit;
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    public String getNewManagerRole() {
        return newManagerRole;
    }

    public void setNewManagerRole(String newManagerRole) {
        this.newManagerRole = newManagerRole;
    }

    public int getNewManagerDepartmentId() {
        return newManagerDepartmentId;
    }

    public void setNewManagerDepartmentId(int newManagerDepartmentId) {
        this.newManagerDepartmentId = newManagerDepartmentId;
    }

    public String getNewManagerDepartmentName() {
        return newManagerDepartmentName;
    }

    public void setNewManagerDepartmentName(String newManagerDepartmentName) {
        this.newManagerDepartmentName = newManagerDepartmentName;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor, which must read the same
        // sequence type by type. Adding, removing or reordering a field here without the same
        // change there makes every later value read from the wrong position.
        dest.writeInt(this.id);
        dest.writeInt(this.managerId);
        // Strings may be null: Parcel writes a null marker and readString returns null, so unset
        // names come back as null.
        dest.writeString(this.managerName);
        dest.writeString(this.managerRole);
        dest.writeInt(this.managerDepartmentId);
        dest.writeString(this.managerDepartmentName);
        dest.writeInt(this.newManagerId);
        dest.writeString(this.newManagerName);
        dest.writeString(this.newManagerRole);
        dest.writeInt(this.newManagerDepartmentId);
        dest.writeString(this.newManagerDepartmentName);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.transferMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.transferTask ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
        dest.writeString(this.picture);
        dest.writeLong(this.addDateTime);
        dest.writeByte(this.isAudit ? (byte) 1 : (byte) 0);
    }

    /**
     * Assumes the Parcel is positioned at the start of data written by writeToParcel.
     */
    protected ManageChange(Parcel in) {
        this.id = in.readInt();
        this.managerId = in.readInt();
        this.managerName = in.readString();
        this.managerRole = in.readString();
        this.managerDepartmentId = in.readInt();
        this.managerDepartmentName = in.readString();
        this.newManagerId = in.readInt();
        this.newManagerName = in.readString();
        this.newManagerRole = in.readString();
        this.newManagerDepartmentId = in.readInt();
        this.newManagerDepartmentName = in.readString();
        this.transferMember = in.readByte() != 0;
        this.transferTask = in.readByte() != 0;
        this.note = in.readString();
        this.picture = in.readString();
        this.addDateTime = in.readLong();
        this.isAudit = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field named exactly CREATOR by reflection when
     * unparcelling, so its name and modifiers must stay as they are. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<ManageChange> CREATOR = new Creator<ManageChange>() {
        @Override
        public ManageChange createFromParcel(Parcel source) {
            return new ManageChange(source);
        }

        @Override
        public ManageChange[] newArray(int size) {
            return new ManageChange[size];
        }
    };
}
