/*
 * Carries one parcel delivery record (tracking number, sender and receiver details, both times, a
 * picture and a signed flag) as a Parcelable. writeToParcel writes twelve values and the Parcel
 * constructor reads them back in the same order; any field added to one must go into the other at
 * the same position, or every later field reads shifted data. Times travel as raw longs and the
 * flag travels as a byte.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邮包（dataPageExpress）。整个对象放进 Intent 传给详情页。
 */
public class Mailpackage implements Parcelable {

    /**
     * Boxed, so a record without an id stays null rather than 0.
     */
    private Integer id;
    private String expressNo;
    private String sendName;
    private String sendAddress;
    private String sendMobile;
    /**
     * 寄件时间，毫秒，0 表示没有
     */
    private long sendTime;
    private String receiveName;
    private String receiveAddress;
    private String receiveMobile;
    /**
     * 签收时间，毫秒，0 表示没有
     */
    private long receiveTime;
    /**
     * The name or path of the picture, as text.
     */
    private String picture;
    /**
     * true 已签收，false 待签收
     */
    private boolean status;

    public Mailpackage() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 says no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null id is written and read back as null.
        dest.writeValue(this.id);
        dest.writeString(this.expressNo);
        dest.writeString(this.sendName);
        dest.writeString(this.sendAddress);
        dest.writeString(this.sendMobile);
        // Written as a plain long; 0 passes through unchanged and still means no time.
        dest.writeLong(this.sendTime);
        dest.writeString(this.receiveName);
        dest.writeString(this.receiveAddress);
        dest.writeString(this.receiveMobile);
        dest.writeLong(this.receiveTime);
        dest.writeString(this.picture);
        // A Parcel has no writeBoolean in older API levels, so true goes as 1 and false as 0.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
    }

    protected Mailpackage(Parcel in) {
        // Reads mirror the write order one for one: id, five strings mixed with two longs, the
        // picture, then the status byte.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expressNo = in.readString();
        this.sendName = in.readString();
        this.sendAddress = in.readString();
        this.sendMobile = in.readString();
        this.sendTime = in.readLong();
        this.receiveName = in.readString();
        this.receiveAddress = in.readString();
        this.receiveMobile = in.readString();
        this.receiveTime = in.readLong();
        this.picture = in.readString();
        // Any non-zero byte reads as true, so 1 becomes signed and 0 pending.
        this.status = in.readByte() != 0;
    }

    /**
     * The platform looks up this static field by name to rebuild instances.
     */
    public static final Creator<Mailpackage> CREATOR = new Creator<Mailpackage>() {
        @Override
        public Mailpackage createFromParcel(Parcel source) {
            return new Mailpackage(source);
        }

        @Override
        public Mailpackage[] newArray(int size) {
            return new Mailpackage[size];
        }
    };
}
