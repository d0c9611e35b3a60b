/*
 * Holds one WebView and, when webSettings() is called, applies a shared setup: JavaScript and DOM
 * storage on, the page fitted to the screen width, zoom off, UTF-8 as the default encoding and
 * normal caching.
 */
package com.alvavia.cosmeticapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页的通用设置：JS、本地存储、自适应屏幕、在本页内打开链接
 */
public class WebViewUtil {

    private final WebView webView;

    public WebViewUtil(Context context, WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void webSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
