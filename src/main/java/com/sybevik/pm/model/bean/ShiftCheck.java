/*
 * Plain data holder for one shift-handover check item: six private fields, each with a matching
 * getter and setter, and no validation or derived values. Whatever a caller or deserializer sets
 * is returned unchanged.
 */
package com.sybevik.pm.model.bean;

/**
 * 交接班检查项（getShiftCheck / lookShiftCheckByNew）。
 */
public class ShiftCheck {

    private int id;
    private String title;
    private String type;
    /**
     * 0 表示有异常要提交
     */
    private int flag;
    private String note;
    /**
     * 图片名，用 # 分隔
     */
    private String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * flag is a raw int; only 0 has a stated meaning, and any other value is stored and returned
     * as given.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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
}
