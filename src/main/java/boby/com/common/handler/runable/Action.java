package boby.com.common.handler.runable;

/**
 * 一段要执行的动作，交给 Run 在主线程上调用，也用作弹窗结束后的回调。
 */
public interface Action {

    void call();
}
