/*
 * Shows one web page in a toolbar screen. initWidget sets up the WebView and its callbacks, then
 * initData loads the address from the "httpurl" extra. Load progress drives a bar that hides at
 * 100, a non-empty page title replaces the heading, back steps through the page history first, and
 * the WebView is destroyed with the activity.
 */
package com.sybevik.pm.jpush;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;

import com.sybevik.pm.R;
import com.sybevik.pm.baseImpl.ToolbarActivity;
import com.sybevik.pm.helper.WebViewControl;

/**
 * 聊天里的网页（服务号消息详情、轻应用菜单）：地址由 Intent 的 "httpurl" 带来，标题取网页标题
 */
public class ChatWebview extends ToolbarActivity<BasePresenter> {

    private TextView tv_title;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat_webview;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title = (TextView) findViewById(R.id.chat_webview_title);
        progressBar = (ProgressBar) findViewById(R.id.chat_webview_progress);
        webView = (WebView) findViewById(R.id.chat_webview);

        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on. Wide viewport with overview mode fits the page
        // width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        WebViewControl.setZoomViewInvisible(webView);
        //页面内的链接仍在这里打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while loading and hides once progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped so the current heading stays.
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String httpurl = getIntent().getStringExtra("httpurl");
        webView.loadUrl(httpurl);
    }

    @Override
    public void onBackPressed() {
        //网页能后退时先后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here so it does not outlive the activity.
        webView.destroy();
        super.onDestroy();
    }
}
