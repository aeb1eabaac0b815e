/*
 * Relays a WebView's chrome callbacks to a WebListener. Each progress change goes to onProgress as
 * the 0–100 value WebChromeClient reports, and each received page title goes to onPageTitle. The
 * client is built with the WebEngine and the listener.
 */
package com.sellalin.tihomirov.vladimir.manosphere.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellalin.tihomirov.vladimir.manosphere.adons.WebListener;

/**
 * Passes the loading progress and the received page title to the WebListener.
 */
public class CustomWebChromeClient extends WebChromeClient {

    public WebEngine webEngine;
    public WebListener webListener;

    public CustomWebChromeClient(WebEngine webEngine, WebListener webListener) {
        this.webEngine = webEngine;
        this.webListener = webListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Both callbacks dereference webListener, so it must be non-null before the WebView starts
        // loading.
        webListener.onProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        webListener.onPageTitle(title);
    }
}
