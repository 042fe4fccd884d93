/*
 * Holds one visitor record: guest and host details, visit times in milliseconds, approval status
 * and the checker. Being Serializable, it is copied whole into an Intent extra. Every field is a
 * primitive, a boxed Long or a String, and all of these serialize.
 */
package com.sybevik.pm.model.bean;

import java.io.Serializable;

/**
 * 访客记录（getCallList / getCallById）。
 * 整个对象以 Serializable 放进 Intent。
 */
public class CallListBean implements Serializable {

    /**
     * Fixed so a serialized copy stays readable after compatible class changes. Without it, Java
     * would derive the id from the class shape, and any edit would change it.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String guestName;
    private String guestMobile;
    private String guestCompany;
    private String guestCarLicense;
    private String hostName;
    private String hostMobile;
    private String hostCompany;
    private String roomName;
    /**
     * 来访人数
     */
    private int num;
    private String note;
    /**
     * 来访时间，毫秒
     */
    private long startTime;
    /**
     * 离开时间，毫秒，可为空
     */
    private Long endTime;
    /**
     * 1 待审核，2 已同意，3 已放行，4 已拒绝
     */
    private int status;
    private String passNumber;
    private String checkManagerName;
    /**
     * Primitive, so a missing check time reads as 0 rather than null.
     */
    private long checkTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestMobile() {
        return guestMobile;
    }

    public void setGuestMobile(String guestMobile) {
        this.guestMobile = guestMobile;
    }

    public String getGuestCompany() {
        return guestCompany;
    }

    public void setGuestCompany(String guestCompany) {
        this.guestCompany = guestCompany;
    }

    public String getGuestCarLicense() {
        return guestCarLicense;
    }

    public void setGuestCarLicense(String guestCarLicense) {
        this.guestCarLicense = guestCarLicense;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostMobile() {
        return hostMobile;
    }

    public void setHostMobile(String hostMobile) {
        this.hostMobile = hostMobile;
    }

    public String getHostCompany() {
        return hostCompany;
    }

    public void setHostCompany(String hostCompany) {
        this.hostCompany = hostCompany;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns null for a visit that has not ended. Unboxing that null into a long throws
     * NullPointerException.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Compare against the status codes listed on the field.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPassNumber() {
        return passNumber;
    }

    public void setPassNumber(String passNumber) {
        this.passNumber = passNumber;
    }

    public String getCheckManagerName() {
        return checkManagerName;
    }

    public void setCheckManagerName(String checkManagerName) {
        this.checkManagerName = checkManagerName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }
}
