/*
 * Shrinks a photo for upload in two passes, leaving the source file as it is. A bounds-only decode
 * picks a power-of-two sample size until the long side divided by it is at most 1280. Then JPEG
 * quality steps down from 90 until the bytes fit in 200 KB or quality reaches 10. Finally the
 * buffer is written to the destination, creating its parent folders.
 */
package boby.com.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片处理：上传前压缩
 */
public class PhotoHelp {

    /**
     * 长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 压缩后不超过这个字节数（200KB）
     */
    private static final int MAX_BYTES = 200 * 1024;

    private PhotoHelp() {
    }

    /**
     * 压缩图片：先按 2 的倍数缩小采样，使长边不超过 1280 像素，再降低 JPEG 质量（每次 10，最低 10）
     * 直到不超过 200KB，写到 destPath。原图不动。
     *
     * @return 压缩后的文件
     * @throws IOException 原图读不出或写文件失败
     */
    public static File compressImage(String srcPath, String destPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // For a 4000 by 3000 photo, the scaled side goes 4000, 2000, 1000, ending at sample size
        // 4. An unreadable file reports -1 bounds, so the size stays 1 and the full decode below
        // returns null.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("图片读取失败：" + srcPath);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // If even quality 10 is over 200 KB, that last encoding is written anyway.
        while (baos.size() > MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The bitmap is recycled here because the encoded bytes are already in baos.
        bitmap.recycle();

        File destFile = new File(destPath);
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(destFile);
        try {
            baos.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return destFile;
    }
}
