/*
 * Callback contract that hands a ResponseBean to whoever implements sendMsg.
 */
package com.sybevik.pm.jpush.model;

public interface DownloadInterface {

    void sendMsg(ResponseBean response);

}
