// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片消息内容。这个替身里图片就是给出的本地文件，缩略图也用它。
 */
public class ImageContent extends MediaContent {

    public ImageContent(File file) throws FileNotFoundException {
        super(file);
    }

    public String getLocalThumbnailPath() {
        return getLocalPath();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
