/*
 * Shows a web page inside the app. init wires the back button, enables JavaScript and keeps
 * navigation in the WebView. loadData opens the URL taken from the "urlString" intent extra. The
 * title bar follows each page's title as the WebChromeClient reports it. The result callbacks do
 * nothing here.
 */
package com.garmeno.ui.home;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;

/**
 * 网页：加载传入的 "urlString"（首页轮播图点击），标题取网页标题
 */
public class WebActivity extends BaseActivity {

    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webView);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // WebView leaves JavaScript off by default, so pages that rely on scripts would not work
        // without this setting.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("urlString");
        // An empty or missing extra leaves the WebView blank and the title unchanged instead of
        // loading an invalid URL.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
