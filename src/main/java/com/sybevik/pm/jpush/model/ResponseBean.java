package com.sybevik.pm.jpush.model;

/**
 * 下载结果，经 DownloadInterface.sendMsg 交给实现者。
 */
public class ResponseBean {
}
