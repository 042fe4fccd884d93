/*
 * Carries one repair or complaint order as a Parcelable, from who reported it and where, through
 * the assigned manager and helpers, to the completion note and picture and the creation time.
 * writeToParcel writes twenty-four values and the Parcel constructor reads them back in the same
 * order; because a Parcel is read by position, any added field must be placed identically in both.
 * Three fields need special encoding: the boolean goes as a byte, the nullable projectId goes
 * through writeValue, and the Timestamp goes as milliseconds with -1 meaning null.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Timestamp;

/**
 * 报事报修单（mobileGetRepair / dataPageRepair / mobileGetRepairById）。
 * 整个对象放进 Intent 传给详情页。
 */
public class Report implements Parcelable {

    /**
     * The numeric record id, separate from the text orderId.
     */
    private int id;
    private String orderId;
    /**
     * 1、2、3 报事类型
     */
    private int type;
    /**
     * 是否公区
     */
    private boolean isPublic;
    /**
     * m 管家，c 客户
     */
    private String userType;
    private int userId;
    private String userName;
    /**
     * The phone number is held as a number, not as text.
     */
    private long userTel;
    private String note;
    /**
     * 图片名，用 # 分隔
     */
    private String picture;
    /**
     * Boxed, so a missing project stays null rather than 0.
     */
    private Integer projectId;
    private String projectName;
    private String buildName;
    private String roomName;
    private String location;
    private String itemType;
    private String assetName;
    /**
     * A primitive int, so an unset status reads 0.
     */
    private int status;
    private int managerId;
    private String managerName;
    /**
     * 协办人姓名
     */
    private String[] name;
    private String completeNote;
    /**
     * The completion pictures, as a single string.
     */
    private String completePicture;
    /**
     * May be null; it crosses the parcel as a long, see writeToParcel.
     */
    private Timestamp addDateTime;

    public Report() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessor pair is isPublic and setPublic, not isIsPublic.
     */
    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUserTel() {
        return userTel;
    }

    public void setUserTel(long userTel) {
        this.userTel = userTel;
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

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public String getCompleteNote() {
        return completeNote;
    }

    public void setCompleteNote(String completeNote) {
        this.completeNote = completeNote;
    }

    public String getCompletePicture() {
        return completePicture;
    }

    public void setCompletePicture(String completePicture) {
        this.completePicture = completePicture;
    }

    public Timestamp getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(Timestamp addDateTime) {
        this.addDateTime = addDateTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.orderId);
        dest.writeInt(this.type);
        // The boolean travels as a byte: true as 1, false as 0.
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        dest.writeString(this.userType);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeLong(this.userTel);
        dest.writeString(this.note);
        dest.writeString(this.picture);
        // writeValue tags the type so that a null projectId survives; the other ints are
        // primitives and use writeInt.
        dest.writeValue(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.buildName);
        dest.writeString(this.roomName);
        dest.writeString(this.location);
        dest.writeString(this.itemType);
        dest.writeString(this.assetName);
        dest.writeInt(this.status);
        dest.writeInt(this.managerId);
        dest.writeString(this.managerName);
        // writeStringArray writes the length and then each element, and a null array is written as
        // a marker that reads back as null.
        dest.writeStringArray(this.name);
        dest.writeString(this.completeNote);
        dest.writeString(this.completePicture);
        // The Timestamp goes as getTime() milliseconds, with -1 standing in for null; for example
        // 1000 comes back as a Timestamp of 1000 ms.
        dest.writeLong(this.addDateTime != null ? this.addDateTime.getTime() : -1);
    }

    protected Report(Parcel in) {
        // Every read below mirrors a write above at the same position; one shifted read garbles
        // every field after it.
        this.id = in.readInt();
        this.orderId = in.readString();
        this.type = in.readInt();
        // Any non-zero byte becomes true.
        this.isPublic = in.readByte() != 0;
        this.userType = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userTel = in.readLong();
        this.note = in.readString();
        this.picture = in.readString();
        this.projectId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectName = in.readString();
        this.buildName = in.readString();
        this.roomName = in.readString();
        this.location = in.readString();
        this.itemType = in.readString();
        this.assetName = in.readString();
        this.status = in.readInt();
        this.managerId = in.readInt();
        this.managerName = in.readString();
        this.name = in.createStringArray();
        this.completeNote = in.readString();
        this.completePicture = in.readString();
        long tmpAddDateTime = in.readLong();
        // -1 turns back into null, and any other value is wrapped in a new Timestamp.
        this.addDateTime = tmpAddDateTime == -1 ? null : new Timestamp(tmpAddDateTime);
    }

    /**
     * The platform locates this static field by name to unparcel Report objects and arrays.
     */
    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };
}
