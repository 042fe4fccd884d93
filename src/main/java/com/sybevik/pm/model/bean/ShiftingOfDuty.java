/*
 * Holds one shift handover record and implements Parcelable so the object can travel between
 * Android components. writeToParcel writes the eight fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order. CREATOR is the hook Android uses to call
 * that constructor and to build arrays. Adding, removing or reordering a field means changing both
 * methods identically; otherwise values are read back into the wrong fields.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交接班记录（lookShiftingOfDutyController）。整个对象放进 Intent 传给详情页。
 */
public class ShiftingOfDuty implements Parcelable {

    private int id;
    private String managerName;
    private int newManagerId;
    private String newManagerName;
    private String note;
    /**
     * 图片名，用 # 分隔
     */
    private String picture;
    /**
     * 0 待接班，1 已接班
     */
    private int status;
    /**
     * Stored and parcelled as a long; the class applies no unit or conversion to it.
     */
    private long addDateTime;

    /**
     * The no-argument constructor lets callers build an empty record and fill it through the
     * setters.
     */
    public ShiftingOfDuty() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(long addDateTime) {
        this.addDateTime = addDateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the read order in the Parcel constructor: int, String, int,
     * String, String, String, int, long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.managerName);
        dest.writeInt(this.newManagerId);
        dest.writeString(this.newManagerName);
        dest.writeString(this.note);
        dest.writeString(this.picture);
        dest.writeInt(this.status);
        dest.writeLong(this.addDateTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so a mismatch misassigns values silently instead of failing.
     */
    protected ShiftingOfDuty(Parcel in) {
        this.id = in.readInt();
        this.managerName = in.readString();
        this.newManagerId = in.readInt();
        this.newManagerName = in.readString();
        this.note = in.readString();
        this.picture = in.readString();
        this.status = in.readInt();
        this.addDateTime = in.readLong();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<ShiftingOfDuty> CREATOR = new Creator<ShiftingOfDuty>() {
        @Override
        public ShiftingOfDuty createFromParcel(Parcel source) {
            return new ShiftingOfDuty(source);
        }

        @Override
        public ShiftingOfDuty[] newArray(int size) {
            return new ShiftingOfDuty[size];
        }
    };
}
