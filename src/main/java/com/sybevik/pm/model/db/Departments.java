/*
 * DBFlow table model for one department row in AppDatabase. The @Table annotation lets DBFlow
 * generate the table from the annotated fields, and extending BaseModel gives each instance save,
 * update, delete and exists. id is the primary key, so saving an instance whose id already exists
 * updates that row instead of adding a second one.
 */
package com.sybevik.pm.model.db;

import com.sybevik.pm.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 组织架构里的一个部门。parentId 指向上级部门；path 是逗号分隔的上级路径。
 */
@Table(database = AppDatabase.class)
public class Departments extends BaseModel {

    /**
     * The int primary key is what DBFlow checks to choose between insert and update on save.
     */
    @PrimaryKey
    private int id;

    @Column
    private int parentId;

    @Column
    private String name;

    @Column
    private String path;

    /**
     * childsLength is a stored number, not computed from rows, so it keeps whatever was last set
     * even after children are added or removed.
     */
    @Column
    private int childsLength;

    @Column
    private int sequence;

    /**
     * status is false on a new instance until it is set.
     */
    @Column
    private boolean status;

    /**
     * operationTime is a long column; the model never updates it by itself on save.
     */
    @Column
    private long operationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getChildsLength() {
        return childsLength;
    }

    public void setChildsLength(int childsLength) {
        this.childsLength = childsLength;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }
}
