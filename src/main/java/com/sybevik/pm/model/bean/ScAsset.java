/*
 * Plain data holder for one asset row, filled through setters and read through getters, with no
 * other logic.
 */
package com.sybevik.pm.model.bean;

/**
 * 资产（listScAsset）。
 */
public class ScAsset {

    /**
     * Boxed Integer, so an unset id reads as null, while the int fields assetClassId and unitId
     * read as 0 when never set.
     */
    private Integer id;
    private String name;
    private int assetClassId;
    private int unitId;
    private String unitName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssetClassId() {
        return assetClassId;
    }

    public void setAssetClassId(int assetClassId) {
        this.assetClassId = assetClassId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
