/*
 * Holds one check result for a patrol point: the check title, a note and the picture names.
 */
package com.sybevik.pm.model.bean;

/**
 * 巡检点位的检查结果（listPatrolTaskItemResult）。
 */
public class PatrolCheckItem {

    private String patrolItemCheckTitle;
    private String note;
    /**
     * 图片名，用 # 分隔
     */
    private String picture;

    public String getPatrolItemCheckTitle() {
        return patrolItemCheckTitle;
    }

    public void setPatrolItemCheckTitle(String patrolItemCheckTitle) {
        this.patrolItemCheckTitle = patrolItemCheckTitle;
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
