package boby.com.common.mvpbase;

/**
 * Presenter 的基类接口。
 * BaseActivity / BaseFragment 在销毁时调用 detach，实现类（BasePresenterImpl）在这里放开 View 并结束自己加入的订阅。
 */
public interface BasePresenter {

    /**
     * 与 View 解除绑定
     */
    void detach();
}
