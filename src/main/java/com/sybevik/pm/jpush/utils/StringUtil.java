/*
 * Strips the server and resource from a JID, so "user1@host/res" gives "user1". A null jid throws
 * at indexOf.
 */
package com.sybevik.pm.jpush.utils;

/**
 * 聊天用的字符串处理
 */
public class StringUtil {

    /**
     * 由 JID（用户名@服务器/资源）取用户名；不带 @ 的就是用户名本身
     */
    public static String getUserNameByJid(String jid) {
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }
}
