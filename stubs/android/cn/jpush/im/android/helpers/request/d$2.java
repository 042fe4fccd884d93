// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
// Only the members that the SDK file helpers/request/d.java (and d$2$1.java) of this tree call.
package cn.jpush.im.android.helpers.request;

/**
 * SDK 内部：d 收齐应答后执行的任务，结果交给 d$2$1。这个替身不向服务端发请求，任务什么也不做。
 */
final class d$2 implements Runnable {

    final d this$0;

    d$2(d outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
    }
}
