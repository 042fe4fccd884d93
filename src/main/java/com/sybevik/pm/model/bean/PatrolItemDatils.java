/*
 * Holds a patrol item's id, name, note, picture string and geohash string, plus a list of
 * ScPatrolTaskItemResult entries. Each field is reached through a plain getter and setter. The
 * no-argument constructor leaves every field at its Java default.
 */
package com.sybevik.pm.model.bean;

import java.util.List;

public class PatrolItemDatils {


    /**
     * patrolItemId : 3
     * patrolItemName : 人员考核
     * note :
     * patrolItempicture :
     */

    private int patrolItemId;
    private String patrolItemName;
    private String note;
    private String patrolItempicture;
    private String geohash;
    /**
     * geohash and list are not in the sample above. list stays null until setList is called, so
     * callers must check it before iterating.
     */
    private List<ScPatrolTaskItemResult> list ;

    public List<ScPatrolTaskItemResult> getList() {
        return list;
    }

    public void setList(List<ScPatrolTaskItemResult> list) {
        this.list = list;
    }

    public int getPatrolItemId() {
        return patrolItemId;
    }

    public void setPatrolItemId(int patrolItemId) {
        this.patrolItemId = patrolItemId;
    }

    public String getPatrolItemName() {
        return patrolItemName;
    }

    public void setPatrolItemName(String patrolItemName) {
        this.patrolItemName = patrolItemName;
    }

    public String getPatrolItempicture() {
        return patrolItempicture;
    }

    public void setPatrolItempicture(String patrolItempicture) {
        this.patrolItempicture = patrolItempicture;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public PatrolItemDatils( ){

    }
}
