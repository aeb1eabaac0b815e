/*
 * Turns page load boundaries into WebListener calls. onPageStarted reports progress 0.
 * onPageFinished reports 100 and then the WebView's current title. Together with
 * CustomWebChromeClient, this gives the listener a start value and an end value for each page.
 */
package com.sellalin.tihomirov.vladimir.manosphere.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellalin.tihomirov.vladimir.manosphere.adons.WebListener;

/**
 * Tells the WebListener when a page starts (progress 0) and finishes (progress 100, its title).
 */
public class CustomWebViewClient extends WebViewClient {

    public WebEngine webEngine;
    public WebListener webListener;

    public CustomWebViewClient(WebEngine webEngine, WebListener webListener) {
        this.webEngine = webEngine;
        this.webListener = webListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webListener.onProgress(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webListener.onProgress(100);
        // The title is sent after progress 100, so a listener sees the page as complete before it
        // receives the final title.
        webListener.onPageTitle(view.getTitle());
    }
}
