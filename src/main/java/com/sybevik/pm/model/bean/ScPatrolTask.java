/*
 * Holds one patrol task and its report, and is passed between screens as a Serializable object
 * with a fixed serialVersionUID. It has no logic of its own: counts, times, status and report
 * fields are stored as given and exposed through getters and setters.
 */
package com.sybevik.pm.model.bean;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 巡检任务（dataPagePatrolTask / listPatrolTaskReport）。
 * 整个对象以 Serializable 放进 Intent。
 */
public class ScPatrolTask implements Serializable {

    /**
     * Fixed at 1 so that a serialized task can still be read after compatible changes to the
     * class; changing this value makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int fields read as 0 when never set, so 0 cannot be told apart from a missing id, status
     * or count.
     */
    private int id;
    private String title;
    private int patrolClassId;
    private String patrolLineName;
    private String projectName;
    private int managerId;
    private String managerName;
    /**
     * java.sql.Timestamp is Serializable, so these time fields travel with the task; each one is
     * null until it is set.
     */
    private Timestamp beginTime;
    private Timestamp endTime;
    /**
     * 2 已完成
     */
    private int status;
    /**
     * allCount, doneCount, failCount and repairCount are independent ints; nothing here ties them
     * together, so doneCount is not kept at or below allCount.
     */
    private int allCount;
    private int doneCount;
    private int failCount;
    private int repairCount;
    /**
     * 1 未汇报，2 已汇报
     */
    private int reportStatus;
    private Timestamp reportDateTime;
    /**
     * reportNote and reportPicture are plain strings; splitting the picture names on # is left to
     * callers.
     */
    private String reportNote;
    /**
     * 图片名，用 # 分隔
     */
    private String reportPicture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPatrolClassId() {
        return patrolClassId;
    }

    public void setPatrolClassId(int patrolClassId) {
        this.patrolClassId = patrolClassId;
    }

    public String getPatrolLineName() {
        return patrolLineName;
    }

    public void setPatrolLineName(String patrolLineName) {
        this.patrolLineName = patrolLineName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Timestamp getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Timestamp beginTime) {
        this.beginTime = beginTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public int getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(int repairCount) {
        this.repairCount = repairCount;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public Timestamp getReportDateTime() {
        return reportDateTime;
    }

    public void setReportDateTime(Timestamp reportDateTime) {
        this.reportDateTime = reportDateTime;
    }

    public String getReportNote() {
        return reportNote;
    }

    public void setReportNote(String reportNote) {
        this.reportNote = reportNote;
    }

    public String getReportPicture() {
        return reportPicture;
    }

    public void setReportPicture(String reportPicture) {
        this.reportPicture = reportPicture;
    }
}
