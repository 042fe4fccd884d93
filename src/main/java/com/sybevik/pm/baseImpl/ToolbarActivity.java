/*
 * Base activity that, when the layout has a Toolbar with id toolbar, installs it as the action bar
 * and shows an up arrow that finishes the activity. initWidget finds the view, initToolbar decides
 * whether to show a title and then calls initTitleNeedBack, which subclasses may override.
 */
package com.sybevik.pm.baseImpl;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import com.sybevik.pm.R;

/**
 * 带 Toolbar 的界面：布局里 id 为 toolbar 的 Toolbar 作为 ActionBar，左上角显示返回，点击关闭界面
 *
 * @param <P> Presenter类型
 */
public abstract class ToolbarActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected Toolbar mToolbar;

    @Override
    protected void initWidget() {
        super.initWidget();
        View toolbar = findViewById(R.id.toolbar);
        // The instanceof check is also false when the view is missing, so layouts without a
        // toolbar skip the setup.
        if (toolbar instanceof Toolbar) {
            initToolbar((Toolbar) toolbar);
        }
    }

    /**
     * 初始化Toolbar
     *
     * @param toolbar Toolbar
     */
    public void initToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        // 布局里的 Toolbar 没写标题时（标题在它里面的 TextView 上），不显示程序名作为标题
        boolean hasOwnTitle = !TextUtils.isEmpty(toolbar.getTitle());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !hasOwnTitle) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        initTitleNeedBack();
    }

    /**
     * 设置左上角的返回按钮
     */
    protected void initTitleNeedBack() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // android.R.id.home is the item id of the up arrow.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
