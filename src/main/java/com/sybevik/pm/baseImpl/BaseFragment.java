/*
 * Gives fragments a shared lifecycle: onAttach passes arguments to initArgs, onCreate builds the
 * presenter, onCreateView inflates and binds the root once and reuses it on later calls, and
 * onActivityCreated marks the view ready and calls initData. firstLoad runs once, the first time
 * the fragment is both created and visible, triggered from setUserVisibleHint or onResume. The
 * loading, tip, error and success dialogs follow the activity's pattern, but timed dialogs are not
 * tracked and close only on their 1200 ms timer.
 */
package com.sybevik.pm.baseImpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import boby.com.common.dialog.TipDialog;
import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.mvpbase.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybevik.pm.dialog.LoginOutDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 对Fragment的一些相同操作的基类
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Set in onActivityCreated and cleared in onDestroyView, so a visibility hint before the view
     * exists does not trigger loading.
     */
    private boolean isViewCreate = false;
    /**
     * Last value passed to setUserVisibleHint; it stays false when the hint is never set, and then
     * onResume does not call visibleToUser.
     */
    private boolean isViewVisible = false;
    /**
     * Once cleared, firstLoad does not run again for this instance, even after the view is
     * recreated.
     */
    private boolean isFirst = true;
    /**
     * Kept across view re-creation so the layout is inflated and bound once per fragment instance.
     */
    protected View mRoot;
    protected Context context;
    protected Unbinder mRootUnBinder;
    protected P presenter;

    protected boolean mIsFirstInitData = true;
    private TipDialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before context is assigned, so the context field is still null inside initArgs.
        initArgs(getArguments());
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            View root = inflater.inflate(getContentLayoutId(), container, false);
            initWidget(root);
            mRoot = root;
        } else {
            // A View can have only one parent, so the cached root must leave its old container
            // before being returned for a new one.
            if (mRoot.getParent() != null) {
                //把当前根布局从其父控件中移除
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
        }
        return mRoot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, once per onCreate.
        presenter = initPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreate = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;
        if (isViewVisible && isViewCreate) {
            visibleToUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to a fragment that is already marked visible; after the first load
        // visibleToUser does nothing.
        if (isViewVisible) {
            visibleToUser();
        }
    }

    /**
     * 对用户可见时调用，仅首次可见时加载
     */
    protected void visibleToUser() {
        if (isFirst) {
            //当真正显示给用户使用的时候进行懒加载
            firstLoad();
            isFirst = false;
        }
    }

    protected void firstLoad() {

    }

    /**
     * Return true to consume the back press; the hosting BaseActivity then does not close.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached but kept, and a new one is made only in onCreate.
        if (presenter != null) {
            presenter.detach();
        }
        // Reset so hints arriving before the next onActivityCreated cannot trigger loading.
        isViewCreate = false;
        super.onDestroyView();

    }


    /**
     * 当View加载完成的时候
     *
     * @param root 根布局
     */
    protected void initWidget(View root) {
        mRootUnBinder = ButterKnife.bind(this, root);

    }

    // 获取当前需要加载的布局
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化传递进来的数据
     *
     * @param bundle 传递进来的数据
     */
    protected void initArgs(Bundle bundle) {
    }

    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposables are cleared when the fragment is destroyed, not when only its view is.
        unDisposable();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog(String loadMessage) {
        if (loadDialog == null) {
            loadDialog = new TipDialog.Builder(getContext())
                    .setIconType(1)
                    .setTipWord(loadMessage)
                    .create();
        } else {
            loadDialog.setMessage(loadMessage);
        }

        loadDialog.show();
    }

    @Override
    public void showTipDialog(String message) {
        dismissLoadingDialog();
        final TipDialog failDia = new TipDialog.Builder(getContext()).setTipWord(message).setIconType(4).create();
        failDia.show();
        // Not tracked, so the timer dismisses the dialog unconditionally after 1200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                failDia.dismiss();
            }
        }, 1200);
    }


    @Override
    public void showErrorDialog(int errorCode, String message) {
        dismissLoadingDialog();
        // Codes -99 and -98 show the logout dialog instead, as in the activity.
        if (errorCode == -99 || errorCode == -98) {
            LoginOutDialog.showLoginOut(getContext(), message);
            return;
        }
        final TipDialog failDia = new TipDialog.Builder(getContext()).setTipWord(message).setIconType(3).create();
        failDia.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                failDia.dismiss();
            }
        }, 1200);
    }

    @Override
    public void showSuccess(final Action action, String message) {
        dismissLoadingDialog();
        final TipDialog succeed = new TipDialog.Builder(getContext()).setTipWord(message).setIconType(2).create();
        succeed.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                succeed.dismiss();
                // Runs after the dialog closes, 1200 ms after it appeared.
                if (action != null) {
                    action.call();
                }
            }
        }, 1200);

    }


    @Override
    public void showSuccess(String message) {
        showSuccess(null, message);
    }

    private CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        // Replaced when disposed, since a disposed container would dispose new entries
        // immediately.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }


    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

    }
}
