/*
 * Keeps one shared instance that holds the screen width and height in pixels. Each getInstance
 * call copies the values in again from the given context's display metrics, so the getters return
 * whatever the latest call read. dip2px is a separate static conversion that does not touch the
 * instance.
 */
package boby.com.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）与 dp 换算
 */
public class ScreenSizeUtils {

    private static ScreenSizeUtils instance;
    private int screenWidth;
    private int screenHeight;

    private ScreenSizeUtils() {
    }

    /**
     * 每次按传入的 context 重新读取屏幕宽高，屏幕旋转后也是当前值
     */
    public static synchronized ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils();
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        instance.screenWidth = dm.widthPixels;
        instance.screenHeight = dm.heightPixels;
        return instance;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 屏幕高度（像素）
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * dp 转像素，四舍五入，例如 3 倍密度下 140dp 为 420px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a non-negative result to the nearest pixel; for
        // example, 15dp at density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
