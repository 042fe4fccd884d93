/*
 * A plain holder for three strings (roomId, roomName and auditManagerName), a long auditTime and
 * three int fields. All are exposed through getters and setters with no validation.
 */
package com.sybevik.pm.model.bean;

public class GetCardRecord {

    /**
     * The strings start as empty rather than null, so an unset record returns "". A setter can
     * still store null.
     */
    private String roomId = "";

    private String roomName = "";

    private String  auditManagerName = "";

    /**
     * auditTime and the three int fields stay 0 until set.
     */
    private long auditTime;

    private int invalid;

    private int unActive;

    private int active;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAuditManagerName() {
        return auditManagerName;
    }

    public void setAuditManagerName(String auditManagerName) {
        this.auditManagerName = auditManagerName;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public int getUnActive() {
        return unActive;
    }

    public void setUnActive(int unActive) {
        this.unActive = unActive;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
