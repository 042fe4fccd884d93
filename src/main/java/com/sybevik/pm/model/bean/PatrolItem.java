/*
 * Holds one point entry of a patrol report: the record id and the point's own id, its name,
 * project, location, responsible manager, the time, and an integer status.
 */
package com.sybevik.pm.model.bean;

import java.sql.Timestamp;

/**
 * 巡检汇报中的点位（getPitemByTaskId）。
 */
public class PatrolItem {

    /**
     * The id of this report record.
     */
    private int id;
    /**
     * The id of the patrol point itself, separate from the record id above.
     */
    private int patrolItemId;
    private String patrolItemName;
    private String projectName;
    private String location;
    private String managerName;
    /**
     * A java.sql.Timestamp, not a millisecond long as in the patrol task point records.
     */
    private Timestamp addDateTime;
    /**
     * 1 正常，2 异常
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Timestamp getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(Timestamp addDateTime) {
        this.addDateTime = addDateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
