package com.sybevik.pm.model.bean;

/**
 * 巡检点（mobileGetTask / getScPatrolItem）。
 */
public class ScPatrolItem {
}
