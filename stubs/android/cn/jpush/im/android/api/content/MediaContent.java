// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 带本地文件的消息内容（图片、语音、文件）的基类。
 */
public abstract class MediaContent extends MessageContent {

    private String localPath;

    MediaContent(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        this.localPath = file.getAbsolutePath();
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * 取文件：文件还在时 status 为 0 并给出文件，否则给出错误。
     */
    void download(DownloadCompletionCallback callback) {
        File file = localPath == null ? null : new File(localPath);
        if (file != null && file.exists()) {
            callback.onComplete(0, "Success", file);
        } else {
            callback.onComplete(-1, "file not found", null);
        }
    }
}
