/*
 * Holds one check item's title, id, an int flag, a note and a picture string. The two-argument
 * constructor sets only the title and id, while the flag starts at 0 and the note and picture
 * start as empty strings.
 */
package com.sybevik.pm.model.bean;

public class PatrolItemCheckEntity {
    /**
     * The empty-string defaults mean the title, note and picture getters return non-null values
     * until a setter stores null.
     */
    private String title = "";
    private int PatrolItemCheck_ID;
    private int Flag = 0;
    private String Note = "";
    private String Picture = "";

    public PatrolItemCheckEntity() {

    }

    public PatrolItemCheckEntity(String title, int patrolItemCheck_ID) {
        this.title = title;
        this.PatrolItemCheck_ID = patrolItemCheck_ID;
    }

    public int getPatrolItemCheck_ID() {
        return PatrolItemCheck_ID;
    }

    public void setPatrolItemCheck_ID(int patrolItemCheck_ID) {
        PatrolItemCheck_ID = patrolItemCheck_ID;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }
}
