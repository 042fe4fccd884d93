package boby.com.common.mvpbase;

import boby.com.common.handler.runable.Action;

/**
 * View 的基类接口：加载、成功、失败和提示几种弹窗，BaseActivity 与 BaseFragment 实现。
 */
public interface BaseView {

    /**
     * 关闭加载框
     */
    void dismissLoadingDialog();

    /**
     * 显示加载框
     *
     * @param loadMessage 加载提示文字
     */
    void showLoadingDialog(String loadMessage);

    /**
     * 显示失败提示
     *
     * @param errorCode 错误码（-99、-98 为登录失效）
     * @param message   提示文字
     */
    void showErrorDialog(int errorCode, String message);

    /**
     * 显示普通提示
     */
    void showTipDialog(String message);

    /**
     * 显示成功提示，提示结束后执行 action
     */
    void showSuccess(Action action, String message);

    /**
     * 显示成功提示
     */
    void showSuccess(String message);
}
