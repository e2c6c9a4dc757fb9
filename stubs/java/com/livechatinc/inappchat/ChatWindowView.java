/*
 * Small stand-in for the LiveChat in-app chat window (com.livechatinc.inappchat), a library that
 * no package registry serves. Written from the calls this app makes, not from the library: only
 * those classes and members exist here.
 */
package com.livechatinc.inappchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * The chat page in a WebView. setUpWindow gives the configuration, initialize loads the page while
 * the view stays hidden, showChatWindow shows it.
 */
public class ChatWindowView extends FrameLayout {

    private ChatWindowConfiguration configuration;
    private WebView webView;
    private boolean initialized;

    public ChatWindowView(Context context) {
        super(context);
    }

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Loads the chat page. setUpWindow must have run before.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initialize() {
        if (configuration == null) {
            throw new IllegalStateException("setUpWindow must be called before initialize");
        }
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // keeps the chat's own links in this view
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        webView.loadUrl(configuration.getChatUrl());
        initialized = true;
    }

    public void showChatWindow() {
        setVisibility(View.VISIBLE);
    }
}
