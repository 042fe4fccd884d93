/*
 * Wraps a single int id with a getter and setter and nothing else.
 */
package com.sybevik.pm.model.bean;

/**
 * 新建交接班事项后返回的 id（addShiftItem）。
 */
public class ShiftingAddResultId {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
