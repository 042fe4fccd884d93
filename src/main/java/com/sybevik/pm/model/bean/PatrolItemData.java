/*
 * Holds one point of a patrol task: the record id, the point's id, code, name and type, the
 * manager, the time it was checked, a note, pictures and a status code.
 */
package com.sybevik.pm.model.bean;

/**
 * 巡检任务的点位（listPatrolTaskItem / getPatrolTaskItemById）。
 */
public class PatrolItemData {

    /**
     * The id of the task-point record.
     */
    private int id;
    /**
     * The id of the point, distinct from the record id.
     */
    private int itemId;
    private String itemCode;
    private String itemName;
    private String itemType;
    private String managerName;
    /**
     * 巡检时间，毫秒
     */
    private long addDateTime;
    private String note;
    /**
     * 图片名，用 # 分隔
     */
    private String picture;
    /**
     * 0 未巡检
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public long getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(long addDateTime) {
        this.addDateTime = addDateTime;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
