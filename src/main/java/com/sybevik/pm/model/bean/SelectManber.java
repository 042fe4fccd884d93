/*
 * Holds a selected member so that it can be returned through an Intent. writeToParcel writes
 * memberId and then four strings, the protected Parcel constructor reads them back in that same
 * order, and CREATOR lets Android rebuild the object. The no-argument constructor and the setters
 * are for filling it in other ways.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员房间（listMemberRoom）。选中的会员放进 Intent 返回。
 */
public class SelectManber implements Parcelable {

    private int memberId;
    private String memberName;
    private String memberMobile;
    private String contact;
    private String photo;

    public SelectManber() {
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // memberId is an int, so an unset id arrives as 0; the strings may be null, and
        // writeString and readString carry null through.
        dest.writeInt(this.memberId);
        dest.writeString(this.memberName);
        dest.writeString(this.memberMobile);
        dest.writeString(this.contact);
        dest.writeString(this.photo);
    }

    /**
     * The reads must match the writes in order exactly; reordering either side shifts every later
     * field.
     */
    protected SelectManber(Parcel in) {
        this.memberId = in.readInt();
        this.memberName = in.readString();
        this.memberMobile = in.readString();
        this.contact = in.readString();
        this.photo = in.readString();
    }

    public static final Creator<SelectManber> CREATOR = new Creator<SelectManber>() {
        @Override
        public SelectManber createFromParcel(Parcel source) {
            return new SelectManber(source);
        }

        @Override
        public SelectManber[] newArray(int size) {
            return new SelectManber[size];
        }
    };
}
