/*
 * Data holder for one asset item: an int id, a code string and an asset name, filled through
 * setters and read through getters with no other logic.
 */
package com.sybevik.pm.model.bean;

/**
 * 资产条目（listScAssetItem）。
 */
public class ScAssetItem {

    private int id;
    private String code;
    private String assetName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }
}
