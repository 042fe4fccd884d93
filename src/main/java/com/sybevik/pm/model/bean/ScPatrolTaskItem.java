package com.sybevik.pm.model.bean;

/**
 * 巡检任务点位（getPTitemByPatorItem）。
 * 目前没有界面读取它的字段。
 */
public class ScPatrolTaskItem {
}
