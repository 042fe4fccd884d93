/*
 * Sizes a bottom-sheet dialog's window to full width and to the screen height minus the status bar
 * height, once, when the dialog is created. The two private helpers read the display metrics and
 * the platform's status bar dimension resource.
 */
package com.sybevik.pm.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 不遮住状态栏的 BottomSheetDialog：窗口高度为屏幕高度减去状态栏高度，状态栏保持原来的颜色
 */
public class TransStatusBottomSheetDialog extends BottomSheetDialog {

    public TransStatusBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public TransStatusBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Example: a 1920 px screen and a 72 px status bar give 1848 px. A zero or negative result
        // falls back to MATCH_PARENT.
        int dialogHeight = getScreenHeight() - getStatusBarHeight();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                dialogHeight <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found. The height then counts as 0, and
        // the dialog takes the full screen height.
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
