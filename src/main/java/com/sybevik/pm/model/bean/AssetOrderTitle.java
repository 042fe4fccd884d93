/*
 * Carries eight order fields as a DBFlow model that can also travel in an Android Parcel.
 * AssetOrderTitle_Table reads and writes these fields by column through the getters and setters,
 * with orderId as the table key. writeToParcel and the protected Parcel constructor serialize the
 * fields in one fixed order, so any added field must go into both at the same position.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AssetOrderTitle extends BaseModel implements Parcelable {

    /**
     * The no-arg constructor is what AssetOrderTitle_Table.newInstance calls to build an empty
     * object before loadFromCursor fills it.
     */
    public AssetOrderTitle(){}

    private String orderId;

    /**
     * Stored in the table as INTEGER 1 or 0, and in a Parcel as one byte.
     */
    private boolean isBatCheck;

    private String assetClass;

    private String projectName;

    private String toProjectName;

    private String cycleType;

    private String belongDate;

    private int status;


    /**
     * Reads values in the exact order writeToParcel wrote them; a mismatch would shift every later
     * field. Any non-zero byte reads back as true.
     */
    protected AssetOrderTitle(Parcel in) {
        orderId = in.readString();
        isBatCheck = in.readByte() != 0;
        assetClass = in.readString();
        projectName = in.readString();
        toProjectName = in.readString();
        cycleType = in.readString();
        belongDate = in.readString();
        status = in.readInt();
    }

    /**
     * The Parcelable contract needs this so Android can recreate single instances and arrays from
     * a Parcel.
     */
    public static final Creator<AssetOrderTitle> CREATOR = new Creator<AssetOrderTitle>() {
        @Override
        public AssetOrderTitle createFromParcel(Parcel in) {
            return new AssetOrderTitle(in);
        }

        @Override
        public AssetOrderTitle[] newArray(int size) {
            return new AssetOrderTitle[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isBatCheck() {
        return isBatCheck;
    }

    public void setBatCheck(boolean batCheck) {
        isBatCheck = batCheck;
    }

    public String getAssetClass() {
        return assetClass;
    }

    public void setAssetClass(String assetClass) {
        this.assetClass = assetClass;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor. Null strings are
        // written and read back as null.
        parcel.writeString(orderId);
        parcel.writeByte((byte) (isBatCheck ? 1 : 0));
        parcel.writeString(assetClass);
        parcel.writeString(projectName);
        parcel.writeString(toProjectName);
        parcel.writeString(cycleType);
        parcel.writeString(belongDate);
        parcel.writeInt(status);
    }
}
