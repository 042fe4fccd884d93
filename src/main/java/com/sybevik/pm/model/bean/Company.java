/*
 * Holds one company choice, with its id, system name and logo image, as a Serializable object so
 * that the whole instance can be put into an Intent and read back on the other side.
 */
package com.sybevik.pm.model.bean;

import java.io.Serializable;

/**
 * 公司（changeCompany）。选择公司后以 Serializable 放进 Intent 返回。
 */
public class Company implements Serializable {

    /**
     * The version id is pinned, so adding or removing fields does not by itself make instances
     * serialized by the same app unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String sysName;
    private String logImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getLogImg() {
        return logImg;
    }

    public void setLogImg(String logImg) {
        this.logImg = logImg;
    }
}
