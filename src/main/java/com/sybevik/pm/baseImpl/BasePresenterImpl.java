/*
 * Base presenter that holds its view and collects Rx subscriptions in a CompositeDisposable, so
 * that detach can cancel all of them and drop the view reference.
 */
package com.sybevik.pm.baseImpl;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.mvpbase.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 的基类：持有 View，收集请求的订阅，detach 时放开 View 并结束订阅
 *
 * @param <V> View 类型
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V view;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        // 已经 dispose 的容器会立即结束加入的订阅，所以重新创建一个
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The container is created lazily on the first add.
        mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void detach() {
        unDisposable();
        // Subclass callbacks that still arrive after detach see a null view.
        view = null;
    }
}
