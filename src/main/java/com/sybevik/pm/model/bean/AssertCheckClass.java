package com.sybevik.pm.model.bean;

/**
 * 资产品目父级分类（listScAssetClassParnet）。
 * 目前没有界面读取它的字段。
 */
public class AssertCheckClass {
}
