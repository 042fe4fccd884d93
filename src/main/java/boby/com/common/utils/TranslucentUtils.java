/*
 * Window helpers for the status bar. One makes the bar transparent with content laid out beneath
 * it, one tints the bar with a color, and one reports the bar height that callers use as top
 * padding after the transparent variant. Behaviour is split by API level, and below KitKat none of
 * them changes the bar.
 */
package boby.com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class TranslucentUtils {

    private TranslucentUtils() {
    }

    /**
     * 透明状态栏：内容延伸到状态栏下面，界面自己用 getTranslucentHeight 的高度留出位置
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above the translucent flag is cleared because it stops
            // setStatusBarColor from taking effect. LAYOUT_FULLSCREEN with LAYOUT_STABLE draws
            // content under the bar, and DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the
            // transparent color to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar color API, so the translucent window flag is used instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏设为指定颜色（5.0 以下不支持，不做处理）
     */
    public static void setTranslucentColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 透明状态栏时要留出的高度，即状态栏高度（像素）；4.4 以下状态栏不能透明，为 0
     */
    public static int getTranslucentHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        // The height is looked up by name among the platform's dimen resources. An id of 0 means
        // it was not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
