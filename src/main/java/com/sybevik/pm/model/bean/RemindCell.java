/*
 * Holds one due-date reminder: an asset's id and name, its location, and the next repair time.
 */
package com.sybevik.pm.model.bean;

import java.sql.Timestamp;

/**
 * 到期提醒（listReminding）。
 */
public class RemindCell {

    /**
     * The asset id is text here, not a number.
     */
    private String assetId;
    private String assetName;
    private String location;
    /**
     * A java.sql.Timestamp; it can be null when no date is set.
     */
    private Timestamp nextRepairTime;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Timestamp getNextRepairTime() {
        return nextRepairTime;
    }

    public void setNextRepairTime(Timestamp nextRepairTime) {
        this.nextRepairTime = nextRepairTime;
    }
}
