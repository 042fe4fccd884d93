/*
 * DBFlow table model for one IM group in AppDatabase, keyed by the int id. Each @Column field
 * becomes a table column, and BaseModel supplies save, update, delete and exists on the instance.
 * openId is kept apart from the local id, so a lookup by the IM group id must query openId, not
 * id.
 */
package com.sybevik.pm.model.db;

import com.sybevik.pm.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * IM 群组。openId 是 IM 里的群 id（数字字符串）。
 */
@Table(database = AppDatabase.class)
public class ImGroup extends BaseModel {

    @PrimaryKey
    private int id;

    @Column
    private String name;

    @Column
    private String photo;

    @Column
    private String note;

    @Column
    private int type;

    /**
     * approval and owner are free strings; the class enforces no format or allowed values for
     * them.
     */
    @Column
    private String approval;

    @Column
    private String owner;

    /**
     * This is a text column, so equality checks compare characters: a value with leading zeros or
     * spaces will not match the same number written plainly.
     */
    @Column
    private String openId;

    /**
     * Set only by callers; saving the model does not stamp it.
     */
    @Column
    private long operationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }
}
