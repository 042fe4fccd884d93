package com.sybevik.pm.model.bean;

/**
 * 巡检点检查项（mobileGetScPatrolItemCheck）。
 */
public class ScPatrolItemCheck {
}
