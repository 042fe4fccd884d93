/*
 * Holds one patrol category: its id, name and note.
 */
package com.sybevik.pm.model.bean;

/**
 * 巡检类型（listpatrolClass）。
 */
public class PatrolClass {

    private int id;
    private String name;
    private String note;

    /**
     * A no-argument constructor, so an empty instance can be made and then filled through the
     * setters.
     */
    public PatrolClass() {
    }

    /**
     * Builds a complete entry in one step.
     */
    public PatrolClass(int id, String name, String note) {
        this.id = id;
        this.name = name;
        this.note = note;
    }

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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
