/*
 * Shows and hides one progress dialog that is built lazily and reused on each show with the new
 * message. Back and outside touch cannot cancel it, so dismiss has to be called.
 */
package com.sybevik.pm.jpush.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 聊天界面的等待框（如下载文件中）。对话框在第一次 show 时才建，所以可以在界面创建前 new。
 */
public class DialogUtil {

    private Context context;
    private ProgressDialog dialog;

    public DialogUtil(Context context) {
        this.context = context;
    }

    public void show(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when show was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
