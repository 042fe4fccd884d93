package com.sybevik.pm.model.bean;

/**
 * 首页广告（showAd）。
 * 目前没有界面读取它的字段。
 */
public class ADBean {
}
