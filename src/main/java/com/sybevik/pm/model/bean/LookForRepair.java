/*
 * Holds one progress entry of a repair order: a note and the time it was added.
 */
package com.sybevik.pm.model.bean;

import java.sql.Timestamp;

/**
 * 维修工单的处理进度（mobileLookForRepair）。
 */
public class LookForRepair {

    private String note;
    /**
     * A java.sql.Timestamp, which is a java.util.Date subclass with a nanosecond field.
     */
    private Timestamp addDateTime;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Timestamp getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(Timestamp addDateTime) {
        this.addDateTime = addDateTime;
    }
}
