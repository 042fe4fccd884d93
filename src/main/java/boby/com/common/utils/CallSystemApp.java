/*
 * Launches the system camera for a result with request code 100 and tells it to write the photo to
 * a given file path.
 */
package boby.com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统应用
 */
public class CallSystemApp {

    /**
     * 拍照的请求码，结果回到调用的 Activity 的 onActivityResult（TakePhotoHelper.addPhoto 按 100 处理）
     */
    public static final int REQUEST_CODE_CAMERA = 100;

    private CallSystemApp() {
    }

    /**
     * 打开系统相机，照片存到 path。没有相机应用时抛出 ActivityNotFoundException。
     */
    public static void callCamera(Context context, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
}
