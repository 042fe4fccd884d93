/*
 * Rotates a view, typically a drop-down arrow, between 0 degrees and a given angle with an
 * ObjectAnimator on the rotation property. The one-argument overloads use 300 ms and 180 degrees,
 * and all four entry points go through rotate.
 */
package boby.com.common.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 下拉箭头的旋转动画：展开时转到指定角度，收起时转回 0 度。
 */
public class AnimatorUtil {

    /**
     * 默认时长（毫秒）
     */
    private static final long DEFAULT_DURATION = 300;
    /**
     * 默认角度：箭头掉头
     */
    private static final float DEFAULT_ANGLE = 180f;

    private AnimatorUtil() {
    }

    /**
     * 展开：从 0 度转到 180 度
     */
    public static void setViewShowAnimator(View view) {
        setViewShowAnimator(view, DEFAULT_DURATION, DEFAULT_ANGLE);
    }

    /**
     * 收起：从 180 度转回 0 度
     */
    public static void setViewDismissAnimator(View view) {
        setViewDismissAnimator(view, DEFAULT_DURATION, DEFAULT_ANGLE);
    }

    /**
     * 展开：用 duration 毫秒从 0 度转到 angle 度，duration 为 0 时直接到位（列表行复用时恢复状态用）
     */
    public static void setViewShowAnimator(View view, long duration, float angle) {
        rotate(view, 0f, angle, duration);
    }

    /**
     * 收起：用 duration 毫秒从 angle 度转回 0 度
     */
    public static void setViewDismissAnimator(View view, long duration, float angle) {
        rotate(view, angle, 0f, duration);
    }

    private static void rotate(View view, float from, float to, long duration) {
        // 列表里按位置取的行不在屏幕上时为 null，这时没有可转的箭头
        if (view == null) {
            return;
        }
        // Each call starts from the given from value, not from the view's current rotation. So
        // calling dismiss on an arrow already at 0 makes it jump to angle and then turn back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        // A duration of 0 makes the animator jump straight to the end value.
        animator.setDuration(duration);
        animator.start();
    }
}
