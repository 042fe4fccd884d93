/*
 * Stores one reminder as a LitePal entity. Extending LitePalSupport gives each instance methods
 * such as save and delete, and LitePal maps the fields to table columns. The project and user ids
 * are kept on every row alongside the task and order ids, the text, content, type, times and
 * people.
 */
package com.sybevik.pm.model.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 推送来的任务提醒，由 MyReceiver 存进 LitePal，RemindActivity 按当前用户和项目列出。
 */
public class RemindBean extends LitePalSupport {

    /**
     * 任务 id（推送里的 id）
     */
    private int teskId;
    /**
     * The order id, a second reference next to the task id.
     */
    private int orderId;
    private String text;
    /**
     * 1、2 提醒类型
     */
    private int type;
    private String content;
    /**
     * The project id; defaults to 0 when it is not set before saving.
     */
    private int projectId;
    /**
     * The user id; also 0 when it is not set.
     */
    private int userId;
    /**
     * Both time fields are stored as text exactly as they are given, with no parsing.
     */
    private String time;
    private String taskTime;
    /**
     * The people involved, kept as a single string.
     */
    private String people;

    public int getTeskId() {
        return teskId;
    }

    public void setTeskId(int teskId) {
        this.teskId = teskId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }
}
