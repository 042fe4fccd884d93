/*
 * Reads the pixel size of the Activity's default display through its WindowManager. Each getter
 * fills a fresh DisplayMetrics, so every call makes its own query.
 */
package boby.com.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 界面工具：Activity 所在窗口的屏幕宽高（像素）
 */
public class UiTool {

    private UiTool() {
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }
}
