/*
 * Hands actions from any thread to the main thread through one lazily created Handler on the main
 * Looper. onUiAsync posts and returns at once, while onUiSync blocks until the action has run.
 */
package boby.com.common.handler;

import android.os.Handler;
import android.os.Looper;

import boby.com.common.handler.runable.Action;

import java.util.concurrent.CountDownLatch;

/**
 * 线程切换：子线程里把动作交回主线程执行。
 */
public final class Run {

    private static Handler uiHandler;

    private Run() {
    }

    private static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 异步：把动作投递到主线程的消息队列，立即返回，不等它执行。
     */
    public static void onUiAsync(final Action action) {
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                action.call();
            }
        });
    }

    /**
     * 同步：在主线程上执行动作，调用线程一直等到它执行完才返回。
     * 本身就在主线程时直接执行。
     */
    public static void onUiSync(final Action action) {
        // On the main thread the action runs inline. Posting it and then waiting on the main
        // thread itself would never return.
        if (isMainThread()) {
            action.call();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    action.call();
                } finally {
                    // Counting down in finally releases the waiting thread even when the action
                    // throws.
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the caller returns at once with the interrupt flag
            // restored, and the posted action may still run later.
            Thread.currentThread().interrupt();
        }
    }
}
