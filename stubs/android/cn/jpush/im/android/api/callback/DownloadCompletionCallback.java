// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.callback;

import java.io.File;

/**
 * 下载附件（语音、文件）完成的回调：status 为 0 时 file 是本地文件。
 */
public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int status, String desc, File file);
}
