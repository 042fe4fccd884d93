/*
 * Holds one announcement's text and metadata. It is either created empty and filled through
 * setters, or rebuilt from a Parcel. writeToParcel and the Parcel constructor handle every field
 * in one fixed order, which lets a copy travel to the detail screen inside an Intent.
 */
package com.sybevik.pm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公告（getNewsApp / getNewsAPPByid）。
 * 整个对象放进 Intent 传给详情页，所以是 Parcelable。
 */
public class AnnounceDetailsBean implements Parcelable {

    private String title;
    private String className;
    private String sourceSite;
    private String sourceUrl;
    private String editor;
    private String managerName;
    /**
     * 正文，HTML
     */
    private String info;
    /**
     * 发布时间，毫秒
     */
    private long operationTime;

    /**
     * Needed to create the bean empty, because declaring the Parcel constructor removes the
     * implicit default one.
     */
    public AnnounceDetailsBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSourceSite() {
        return sourceSite;
    }

    public void setSourceSite(String sourceSite) {
        this.sourceSite = sourceSite;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field by field. A
        // new field has to go in the same position in both, or every later value is read into the
        // wrong field.
        dest.writeString(this.title);
        dest.writeString(this.className);
        dest.writeString(this.sourceSite);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.editor);
        dest.writeString(this.managerName);
        dest.writeString(this.info);
        dest.writeLong(this.operationTime);
    }

    /**
     * Null strings come back as null, since writeString and readString both carry null.
     */
    protected AnnounceDetailsBean(Parcel in) {
        this.title = in.readString();
        this.className = in.readString();
        this.sourceSite = in.readString();
        this.sourceUrl = in.readString();
        this.editor = in.readString();
        this.managerName = in.readString();
        this.info = in.readString();
        this.operationTime = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single beans and arrays of
     * them from a Parcel.
     */
    public static final Creator<AnnounceDetailsBean> CREATOR = new Creator<AnnounceDetailsBean>() {
        @Override
        public AnnounceDetailsBean createFromParcel(Parcel source) {
            return new AnnounceDetailsBean(source);
        }

        @Override
        public AnnounceDetailsBean[] newArray(int size) {
            return new AnnounceDetailsBean[size];
        }
    };
}
