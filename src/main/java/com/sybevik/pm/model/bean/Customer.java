/*
 * Carries one customer's id, real name, mobile, address and photo between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order, because a Parcel is read back by position, not by name. CREATOR is the static hook the
 * platform uses to rebuild instances and arrays from a Parcel.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户（memberList）。选中的客户放进 Intent 返回，所以是 Parcelable。
 */
public class Customer implements Parcelable {

    /**
     * Boxed, so a customer without an id keeps null here instead of 0.
     */
    private Integer id;
    private String realName;
    private String mobile;
    private String address;
    private String photo;

    public Customer() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, which lets a null id survive the round trip
        // where writeInt would not accept null.
        dest.writeValue(this.id);
        dest.writeString(this.realName);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.photo);
    }

    protected Customer(Parcel in) {
        // The reads follow the write order exactly; swapping two string reads would silently put,
        // for example, the mobile into realName.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.realName = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.photo = in.readString();
    }

    /**
     * Must be public, static and named CREATOR for the platform to find it.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
