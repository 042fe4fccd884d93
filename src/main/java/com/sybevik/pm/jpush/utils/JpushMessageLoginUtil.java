package com.sybevik.pm.jpush.utils;

import boby.com.common.utils.L;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/**
 * 极光 IM 的登录和退出：IM 账号是用户的 ofUserName / ofPassword
 */
public class JpushMessageLoginUtil {

    /**
     * 登录极光 IM
     *
     * @param ofUserName IM 用户名
     * @param ofPassword IM 密码
     */
    public static void loginJpushIM(String ofUserName, String ofPassword) {
        JMessageClient.login(ofUserName, ofPassword, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    L.e("极光IM登录成功：" + ofUserName);
                } else {
                    L.e("极光IM登录失败：" + responseCode + " " + responseMessage);
                }
            }
        });
    }

    /**
     * 退出极光 IM
     */
    public static void logOut_JpushIM() {
        JMessageClient.logout();
    }
}
