/*
 * Shows the given view in a dialog with the R.style.dialog style, centred on screen, at the pixel
 * width and height the caller passes.
 */
package boby.com.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sybevik.pm.R;

/**
 * 居中显示一个给定内容的对话框，宽高（像素）由调用方给出
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, View contentView, int width, int height) {
        super(context, R.style.dialog);
        setContentView(contentView);
        Window window = getWindow();
        // The layout params are changed after setContentView and then written back with
        // setAttributes. Width and height may also be the MATCH_PARENT or WRAP_CONTENT constants.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }
}
