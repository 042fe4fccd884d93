/*
 * Plain bean for one unfinished task. status and finish are independent fields: setting finish
 * does not change status, and the class does not keep the two in sync.
 */
package com.sybevik.pm.model.bean;

/**
 * 当前班次未完成的任务（getUnfinishedTask）。
 * finish 由交班人勾选，勾选的任务不随交班提交。
 */
public class UnfinishTask {

    private int id;
    private String title;
    /**
     * 0 未处理
     */
    private int status;
    /**
     * Defaults to false, so every task starts unticked until setFinish(true) is called.
     */
    private boolean finish;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
