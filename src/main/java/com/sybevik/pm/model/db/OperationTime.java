/*
 * DBFlow table model keyed by tableName, so each table name has at most one row and saving it
 * again overwrites the stored time.
 */
package com.sybevik.pm.model.db;

import com.sybevik.pm.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 每张同步表一行：tableName 为表名，operationTime 为最后同步时间（毫秒）。
 */
@Table(database = AppDatabase.class)
public class OperationTime extends BaseModel {

    @PrimaryKey
    private String tableName;

    /**
     * A long is needed because millisecond timestamps far exceed the int range.
     */
    @Column
    private long operationTime;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }
}
