/*
 * Shows a web page for a URL passed as an extra, with the toolbar title following the page's own
 * title. initArgs rejects a missing or empty URL, initWidget creates the WebView in code and sets
 * its settings and clients, and initData loads the URL. Back steps through the page history first,
 * and onDestroy detaches and destroys the WebView.
 */
package com.sybevik.pm.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.WebViewControl;

/**
 * 网页界面（首页轮播图的链接）：标题取网页的标题
 */
public class WebActivity extends ToolbarActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;

    private WebView mWebView;
    private String url;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // 没有地址时不打开
        url = bundle == null ? null : bundle.getString("url");
        return !TextUtils.isEmpty(url);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // WebView 用应用的 Context 创建，退出时从布局移除并销毁，避免持有界面
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLinearLayout.addView(mWebView);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        WebViewControl.setZoomViewInvisible(mWebView);

        // 页面里的链接仍在本界面打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the host handled the URL. The explicit
                // loadUrl then loads it in this same view.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title is skipped, so the last non-empty title stays on screen.
                if (tv_title != null && !TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // mWebView must already exist here, because it is created in initWidget.
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is removed from the layout before it is destroyed. Setting the field to
            // null makes the null check in onBackPressed skip it afterwards.
            mLinearLayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
