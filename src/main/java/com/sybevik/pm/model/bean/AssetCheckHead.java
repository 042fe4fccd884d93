/*
 * Holds one asset inventory work order as shown in a list: ids and title, asset class, cycle and
 * period, manager, creation time, status code and a batch flag. Every field has a plain getter and
 * setter.
 */
package com.sybevik.pm.model.bean;

import java.sql.Timestamp;

/**
 * 资产盘点工单列表项（listScAssetOrder）。
 */
public class AssetCheckHead {

    private String orderId;
    private String title;
    private String assetClassName;
    private String cycleType;
    private String belongDate;
    private String managerName;
    /**
     * A java.sql.Timestamp, which is a Date subclass that also carries nanoseconds.
     */
    private Timestamp addDateTime;
    /**
     * 0 草稿，1 进行中，2 已完成
     */
    private int status;
    /**
     * 是否批量盘点
     */
    private boolean isBatCheck;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssetClassName() {
        return assetClassName;
    }

    public void setAssetClassName(String assetClassName) {
        this.assetClassName = assetClassName;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public String getBelongDate() {
        return belongDate;
    }

    public void setBelongDate(String belongDate) {
        this.belongDate = belongDate;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Timestamp getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(Timestamp addDateTime) {
        this.addDateTime = addDateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The field and the getter share the name isBatCheck, while the setter is setBatCheck. A
     * parser that reads fields by name expects the key isBatCheck.
     */
    public boolean isBatCheck() {
        return isBatCheck;
    }

    public void setBatCheck(boolean batCheck) {
        isBatCheck = batCheck;
    }
}
