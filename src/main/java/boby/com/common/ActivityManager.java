/*
 * Keeps a process-wide stack of live activities behind a lazily created singleton; callers push an
 * activity when it is created and remove it when it is destroyed, and finishAllActivity closes
 * every one at once.
 */
package boby.com.common;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内 Activity 栈：BaseActivity 创建时入栈、销毁时出栈，退出登录时一次全部关闭。
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getAppInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity，并清空栈
     */
    public void finishAllActivity() {
        // 先复制一份：finish 之后 onDestroy 会调用 removeActivity 改动栈
        Activity[] activities = activityStack.toArray(new Activity[0]);
        // The stack is cleared before the loop, so later removeActivity calls made while each
        // activity finishes find nothing left to remove. Activities that are already finishing are
        // skipped.
        activityStack.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
