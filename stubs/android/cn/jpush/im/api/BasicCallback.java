// Stand-in for the JMessage IM SDK (cn.jpush.im), a cloud service's SDK that no registry serves; written from this project's callers.
package cn.jpush.im.api;

/**
 * 操作结果回调：responseCode 为 0 表示成功。
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
