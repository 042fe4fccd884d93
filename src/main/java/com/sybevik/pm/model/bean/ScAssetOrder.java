/*
 * Maps one line of an asset count order to a local table through DBFlow. The @Table annotation
 * binds it to AppDatabase, and extending BaseModel gives it save, update and delete calls. The id
 * and orderID fields together form a composite primary key, so the same line id can appear under
 * different orders. Each other field is stored as its own column and read and written through
 * plain getters and setters.
 */
package com.sybevik.pm.model.bean;

import com.sybevik.pm.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 资产盘点单的一行明细。服务器返回后存入本地，主键是 (id, orderID)；
 * qty 是盘点数量，未盘点时为 null。
 */
@Table(database = AppDatabase.class)
public class ScAssetOrder extends BaseModel {

    @PrimaryKey
    private int id;

    @PrimaryKey
    private String orderID;

    @Column
    private int assetID;

    @Column
    private String assetName;

    @Column
    private int stockQty;

    @Column
    private String assetCode;

    /**
     * Kept as Integer rather than int so that null can be stored apart from a counted 0; callers
     * must check for null before unboxing.
     */
    @Column
    private Integer qty;

    @Column
    private int unitID;

    @Column
    private String unitName;

    @Column
    private String projectName;

    @Column
    private String toProjectName;

    @Column
    private String className;

    @Column
    private String cycleType;

    @Column
    private int status;

    /**
     * belongDate is kept as text and is not parsed or checked here.
     */
    @Column
    private String belongDate;

    /**
     * The accessors are named isBatCheck and setBatCheck here, while ScAssetClass uses
     * isIsBatCheck and setIsBatCheck for its field of the same name.
     */
    @Column
    private boolean isBatCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getAssetID() {
        return assetID;
    }

    public void setAssetID(int assetID) {
        this.assetID = assetID;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public int getUnitID() {
        return unitID;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getToProjectName() {
        return toProjectName;
    }

    public void setToProjectName(String toProjectName) {
        this.toProjectName = toProjectName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBelongDate() {
        return belongDate;
    }

    public void setBelongDate(String belongDate) {
        this.belongDate = belongDate;
    }

    public boolean isBatCheck() {
        return isBatCheck;
    }

    public void setBatCheck(boolean isBatCheck) {
        this.isBatCheck = isBatCheck;
    }
}
