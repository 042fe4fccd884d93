/*
 * Carries one item release pass between screens by implementing Parcelable. writeToParcel writes
 * each field in a fixed order, the protected Parcel constructor reads them back in that same
 * order, and CREATOR lets Android rebuild the object from an Intent. The public no-argument
 * constructor and the setters are for filling it from a response. A new field must be written and
 * read at the same position in both methods, or every later field is read from the wrong slot.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物品放行单（getAllScPass / getScpassById）。整个对象放进 Intent 传给详情页。
 */
public class ScPass implements Parcelable {

    private Integer id;
    private String memberName;
    private String plateNumber;
    private String note;
    /**
     * 图片名，用 # 分隔
     */
    private String picture;
    private int status;
    private int auditStatus;
    private String auditUserName;
    private long auditTime;
    private String checkManagerName;
    private String checkNote;
    private long checkTime;
    private long addDateTime;

    public ScPass() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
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

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public long getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(long addDateTime) {
        this.addDateTime = addDateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed id because it records a type tag and can carry null,
        // which writeInt cannot.
        dest.writeValue(this.id);
        dest.writeString(this.memberName);
        dest.writeString(this.plateNumber);
        dest.writeString(this.note);
        dest.writeString(this.picture);
        // Primitive fields go through writeInt and writeLong, so an unset status or time arrives
        // as 0 rather than null.
        dest.writeInt(this.status);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditUserName);
        dest.writeLong(this.auditTime);
        dest.writeString(this.checkManagerName);
        dest.writeString(this.checkNote);
        dest.writeLong(this.checkTime);
        dest.writeLong(this.addDateTime);
    }

    /**
     * Must read in exactly the order that writeToParcel writes: id, four strings ending with
     * picture, status, auditStatus, and so on.
     */
    protected ScPass(Parcel in) {
        // readValue with the Integer class loader returns the tagged value, which may be null, and
        // the result is cast back to Integer.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberName = in.readString();
        this.plateNumber = in.readString();
        this.note = in.readString();
        this.picture = in.readString();
        this.status = in.readInt();
        this.auditStatus = in.readInt();
        this.auditUserName = in.readString();
        this.auditTime = in.readLong();
        this.checkManagerName = in.readString();
        this.checkNote = in.readString();
        this.checkTime = in.readLong();
        this.addDateTime = in.readLong();
    }

    /**
     * Android looks up this static field by name to recreate a ScPass; newArray only allocates the
     * array, and every slot starts as null.
     */
    public static final Creator<ScPass> CREATOR = new Creator<ScPass>() {
        @Override
        public ScPass createFromParcel(Parcel source) {
            return new ScPass(source);
        }

        @Override
        public ScPass[] newArray(int size) {
            return new ScPass[size];
        }
    };
}
