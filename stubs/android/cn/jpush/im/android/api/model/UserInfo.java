// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/**
 * IM 用户。这个替身只知道用户名（和应用的 appKey），没有昵称和头像。
 */
public class UserInfo {

    private final String userName;
    private final String appKey;

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 显示名：没有昵称，就是用户名
     */
    public String getDisplayName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * 头像的媒体 id：没有头像时为 null
     */
    public String getAvatar() {
        return null;
    }

    /**
     * 取头像图片：没有头像，给出错误
     */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        callback.gotResult(-1, "user has no avatar", null);
    }
}
