// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * 取用户头像的回调：responseCode 为 0 时 avatarBitmap 是头像。
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
