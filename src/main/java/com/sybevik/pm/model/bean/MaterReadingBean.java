/*
 * Carries one meter reading record (room, owner, member, meter type, period, the previous and
 * current readings with their times, a reduction amount, a unit price and the operator's name) as
 * a Parcelable. The thirteen values are written in writeToParcel and read back in the same order
 * in the Parcel constructor; the two lists must stay aligned, because a Parcel is read by
 * position. Readings and the reduction are doubles, times are longs, and the price stays text.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表记录（getListMeterRead / getMetterRead）。
 */
public class MaterReadingBean implements Parcelable {

    /**
     * A primitive int, so it cannot be null; an unset id travels as 0.
     */
    private int id;
    private String roomName;
    private String ownerName;
    private String memberName;
    private String meterType;
    /**
     * The billing period, kept as text, not parsed.
     */
    private String period;
    /**
     * The previous reading, a double so fractional meter values like 1234.5 are kept.
     */
    private double lastNum;
    /**
     * 上次抄表时间，毫秒，0 表示没有
     */
    private long lastTime;
    /**
     * The current reading, in the same unit as lastNum.
     */
    private double currentNum;
    /**
     * 本次抄表时间，毫秒，0 表示没有
     */
    private long currentTime;
    /**
     * 减免量
     */
    private double reductionNum;
    /**
     * 单价，文本
     */
    private String subjectPrice;
    /**
     * The name of whoever made the reading.
     */
    private String operationName;

    public MaterReadingBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getLastNum() {
        return lastNum;
    }

    public void setLastNum(double lastNum) {
        this.lastNum = lastNum;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public double getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(double currentNum) {
        this.currentNum = currentNum;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public double getReductionNum() {
        return reductionNum;
    }

    public void setReductionNum(double reductionNum) {
        this.reductionNum = reductionNum;
    }

    public String getSubjectPrice() {
        return subjectPrice;
    }

    public void setSubjectPrice(String subjectPrice) {
        this.subjectPrice = subjectPrice;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt is enough because id is primitive; the boxed writeValue is only needed for
        // nullable fields.
        dest.writeInt(this.id);
        dest.writeString(this.roomName);
        dest.writeString(this.ownerName);
        dest.writeString(this.memberName);
        dest.writeString(this.meterType);
        dest.writeString(this.period);
        // The double and long values alternate from here: lastNum, lastTime, currentNum,
        // currentTime, reductionNum.
        dest.writeDouble(this.lastNum);
        dest.writeLong(this.lastTime);
        dest.writeDouble(this.currentNum);
        dest.writeLong(this.currentTime);
        dest.writeDouble(this.reductionNum);
        // The two trailing strings may be null; writeString accepts null and readString returns
        // it.
        dest.writeString(this.subjectPrice);
        dest.writeString(this.operationName);
    }

    protected MaterReadingBean(Parcel in) {
        // Mirrors the write sequence value for value; reading a double where a long was written
        // would garble both.
        this.id = in.readInt();
        this.roomName = in.readString();
        this.ownerName = in.readString();
        this.memberName = in.readString();
        this.meterType = in.readString();
        this.period = in.readString();
        this.lastNum = in.readDouble();
        this.lastTime = in.readLong();
        this.currentNum = in.readDouble();
        this.currentTime = in.readLong();
        this.reductionNum = in.readDouble();
        this.subjectPrice = in.readString();
        this.operationName = in.readString();
    }

    /**
     * The platform finds this static field by name when it unparcels the object.
     */
    public static final Creator<MaterReadingBean> CREATOR = new Creator<MaterReadingBean>() {
        @Override
        public MaterReadingBean createFromParcel(Parcel source) {
            return new MaterReadingBean(source);
        }

        @Override
        public MaterReadingBean[] newArray(int size) {
            return new MaterReadingBean[size];
        }
    };
}
