package com.lorlerex.activity.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Shows a social network page (extra "urlString") in a WebView, titled with the "title" extra.
 * Links open inside the same WebView, and Back walks back through its history first.
 */
public class SocialMediaActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_social_media;
    }

    @Override
    protected String setScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return title != null ? title : "";
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("urlString");

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain client keeps links inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());

        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
