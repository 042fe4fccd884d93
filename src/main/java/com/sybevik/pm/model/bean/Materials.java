/*
 * Describes one material line for a repair: the order it belongs to, the asset and its unit by id
 * and name, and a quantity. As a Parcelable it writes seven values and reads them back in the same
 * order. qty is the only nullable number, and it travels through writeValue/readValue so that null
 * survives the trip.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修领用的物料（mobileSearchMaterials）。
 * qty 为空表示还没填数量；assetID 为 0 的是空行。
 */
public class Materials implements Parcelable {

    /**
     * Primitive ids default to 0 when they are not set.
     */
    private int id;
    /**
     * The order id, as text.
     */
    private String orderID;
    /**
     * A primitive, so a line with no asset chosen reads 0, not null.
     */
    private int assetID;
    private String assetName;
    private int unitID;
    private String unitName;
    /**
     * Boxed, so "not entered" (null) stays distinct from an entered 0.
     */
    private Integer qty;

    public Materials() {
    }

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

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.orderID);
        // The ids use writeInt because they are primitives and never null.
        dest.writeInt(this.assetID);
        dest.writeString(this.assetName);
        dest.writeInt(this.unitID);
        dest.writeString(this.unitName);
        // writeValue tags the type, so a null qty is preserved; writeInt would not accept it.
        dest.writeValue(this.qty);
    }

    protected Materials(Parcel in) {
        this.id = in.readInt();
        this.orderID = in.readString();
        this.assetID = in.readInt();
        this.assetName = in.readString();
        this.unitID = in.readInt();
        this.unitName = in.readString();
        // The last read, matching the last write; null comes back as null, and for example 3 comes
        // back as Integer 3.
        this.qty = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The static field the platform uses to recreate instances.
     */
    public static final Creator<Materials> CREATOR = new Creator<Materials>() {
        @Override
        public Materials createFromParcel(Parcel source) {
            return new Materials(source);
        }

        @Override
        public Materials[] newArray(int size) {
            return new Materials[size];
        }
    };
}
