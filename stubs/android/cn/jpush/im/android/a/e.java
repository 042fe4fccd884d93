// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android.a;

/**
 * SDK 内部：执行一个任务。
 */
public class e {

    public static void a(Runnable task) {
        task.run();
    }
}
