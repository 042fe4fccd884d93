/*
 * Carries one service resource request to a detail screen through Parcelable. writeToParcel writes
 * fifteen fields in declaration order, and the protected Parcel constructor reads them back in the
 * same order; CREATOR lets Android rebuild the object. The times are kept as Strings and are not
 * parsed here. status and auditStatus are plain ints whose codes are listed on the fields.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源申请单（listScServiceOrders / getServiceOrder）。整个对象放进 Intent 传给详情页。
 */
public class Servicerequest implements Parcelable {

    /**
     * An int id, so a request without an id reads as 0, unlike ScPass, which boxes its id.
     */
    private int id;
    private String serviceTitle;
    private String memberName;
    private String contact;
    private String tel;
    /**
     * beginTime, endTime and checkTime are stored as text in whatever format the source gives;
     * nothing here parses or checks them.
     */
    private String beginTime;
    private String endTime;
    private String note;
    /**
     * 1 未处理，2 已处理
     */
    private int status;
    /**
     * 1 未审核，2 同意，3 拒绝
     */
    private int auditStatus;
    /**
     * auditNote and the check fields below are independent strings that nothing here ties to
     * auditStatus or status. An unset status or auditStatus is 0, which is outside the listed
     * codes.
     */
    private String auditNote;
    private String checkManagerName;
    private String checkNote;
    private String checkTime;
    /**
     * 图片名，用 # 分隔
     */
    private String checkPicture;

    public Servicerequest() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
    }

    public String getCheckManagerName() {
        return checkManagerName;
    }

    public void setCheckManagerName(String checkManagerName) {
        this.checkManagerName = checkManagerName;
    }

    public String getCheckNote() {
        return checkNote;
    }

    public void setCheckNote(String checkNote) {
        this.checkNote = checkNote;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckPicture() {
        return checkPicture;
    }

    public void setCheckPicture(String checkPicture) {
        this.checkPicture = checkPicture;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are part of the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout: id, then seven strings from serviceTitle to
        // note, then status and auditStatus, then five strings from auditNote to checkPicture.
        dest.writeInt(this.id);
        dest.writeString(this.serviceTitle);
        dest.writeString(this.memberName);
        dest.writeString(this.contact);
        dest.writeString(this.tel);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditNote);
        dest.writeString(this.checkManagerName);
        dest.writeString(this.checkNote);
        dest.writeString(this.checkTime);
        dest.writeString(this.checkPicture);
    }

    protected Servicerequest(Parcel in) {
        // Reads in exactly the write order. A new field must be inserted at the same position in
        // both methods, or each later field is read from the wrong slot.
        this.id = in.readInt();
        this.serviceTitle = in.readString();
        this.memberName = in.readString();
        this.contact = in.readString();
        this.tel = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.note = in.readString();
        this.status = in.readInt();
        this.auditStatus = in.readInt();
        this.auditNote = in.readString();
        this.checkManagerName = in.readString();
        this.checkNote = in.readString();
        this.checkTime = in.readString();
        this.checkPicture = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<Servicerequest> CREATOR = new Creator<Servicerequest>() {
        @Override
        public Servicerequest createFromParcel(Parcel source) {
            return new Servicerequest(source);
        }

        @Override
        public Servicerequest[] newArray(int size) {
            return new Servicerequest[size];
        }
    };
}
