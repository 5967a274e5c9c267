package com.branolio.yuechat.web.controller;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branolio.yuechat.R;
import com.teldario.common.base.BaseActivity;

/**
 * 网页：a title bar showing extra_title over a WebView that loads extra_url (user agreement,
 * privacy policy).
 */
public class MyWebViewTitleActivity extends BaseActivity {
    private String title;
    private String url;

    @Override
    public void begin() {
        title = getIntent().getStringExtra("extra_title");
        url = getIntent().getStringExtra("extra_url");
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getTopBar().setMainTitle(title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_view_title;
    }
}
