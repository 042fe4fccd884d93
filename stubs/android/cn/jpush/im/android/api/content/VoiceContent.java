// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 语音消息内容：录音文件和时长（秒）。
 */
public class VoiceContent extends MessageContent {

    private String localPath;
    private int duration;

    public VoiceContent(File file, int duration) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        this.localPath = file.getAbsolutePath();
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * 取语音文件：文件还在时 status 为 0 并给出文件，否则给出错误。
     */
    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        File file = localPath == null ? null : new File(localPath);
        if (file != null && file.exists()) {
            callback.onComplete(0, "Success", file);
        } else {
            callback.onComplete(-1, "file not found", null);
        }
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
