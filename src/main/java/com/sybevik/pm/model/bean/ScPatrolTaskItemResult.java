/*
 * Serializable holder for one patrol check result, tying a patrol task item, a patrol item and a
 * check option (by id and title) to a flag, a note and a picture reference. Every field is a boxed
 * or String type, so any of them can be null.
 */
package com.sybevik.pm.model.bean;

import java.io.Serializable;

public class ScPatrolTaskItemResult implements Serializable{
	
	private Long id;
    private Integer patrolTaskItemId;
    private Integer patrolItemId;
    private Integer patrolItemCheckId;
    private String patrolItemCheckTitle;
    private Integer flag;
    private String note;
    private String picture;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public ScPatrolTaskItemResult(){}

    /**
     * Sets only the id; the other seven fields stay null.
     */
    public ScPatrolTaskItemResult(Long id){
    	this.id=id;
    }
    
    /**
     * Arguments are assigned in declaration order, so swapping two Integer ids at a call site
     * compiles but stores them in the wrong fields.
     */
    public ScPatrolTaskItemResult(Long id, Integer patrolTaskItemId, Integer patrolItemId, 
    		Integer patrolItemCheckId, String patrolItemCheckTitle, Integer flag, String note, String picture) {
        this.id = id;
        this.patrolTaskItemId = patrolTaskItemId;
        this.patrolItemId = patrolItemId;
        this.patrolItemCheckId = patrolItemCheckId;
        this.patrolItemCheckTitle = patrolItemCheckTitle;
        this.flag = flag;
        this.note = note;
        this.picture = picture;
   }
    
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPatrolTaskItemId(){
    	return this.patrolTaskItemId;
    }
    public void setPatrolTaskItemId(Integer patrolTaskItemId){
    	this.patrolTaskItemId=patrolTaskItemId;
    }
    
    public Integer getPatrolItemId() {
        return patrolItemId;
    }
    public void setPatrolItemId(Integer patrolItemId) {
        this.patrolItemId = patrolItemId;
    }
    
    public Integer getPatrolItemCheckId() {
    	return this.patrolItemCheckId;
    }
    public void setPatrolItemCheckId(Integer patrolItemCheckId) {
    	this.patrolItemCheckId=patrolItemCheckId;
    }
    
    public String getPatrolItemCheckTitle() {
    	return this.patrolItemCheckTitle;
    }
    public void setPatrolItemCheckTitle(String patrolItemCheckTitle) {
    	this.patrolItemCheckTitle=patrolItemCheckTitle;
    }
    
    public Integer getFlag() {
    	return this.flag;
    }
    public void setFlag(Integer flag) {
    	this.flag=flag;
    }
    
    public String getNote() {
    	return note;
    }
    public void setNote(String note) {
    	this.note=note;
    }
    
    public String getPicture() {
    	return picture;
    }
    public void setPicture(String picture) {
    	this.picture=picture;
    }

}
