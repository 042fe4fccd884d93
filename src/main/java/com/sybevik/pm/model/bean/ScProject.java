/*
 * Holds one project: an int id, a name and a picture string, each stored and returned unchanged
 * through plain getters and setters.
 */
package com.sybevik.pm.model.bean;

/**
 * 项目（listScProject）。
 */
public class ScProject {

    private int id;
    private String name;
    private String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
