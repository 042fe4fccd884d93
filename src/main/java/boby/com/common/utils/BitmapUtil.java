/*
 * Saves a Bitmap to a file path at quality 100, choosing PNG or JPEG from the path's extension,
 * and returns the path or null.
 */
package boby.com.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 把图片存到 path（上级目录不存在时先建），扩展名为 .png 时存 PNG，否则存 JPEG（质量 100）。
     *
     * @return 成功返回 path，失败返回 null
     */
    public static String saveBitmapToSDCard(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the directory is still missing, the
            // FileOutputStream constructor throws and the method returns null.
            parent.mkdirs();
        }
        // The check ignores case, so a.PNG is saved as PNG, while a.jpg, a.webp or a name with no
        // extension is saved as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false result means the encoder failed; the finally block still closes the stream.
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
