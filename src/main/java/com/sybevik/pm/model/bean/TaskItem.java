package com.sybevik.pm.model.bean;

/**
 * 当前管家的巡检任务项（mobileGetTaskItem）。
 * 目前没有界面读取它的字段。
 */
public class TaskItem {
}
