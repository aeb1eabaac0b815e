/*
 * Holds a WebView and the Activity it belongs to. loadUrl hands a URL straight to that WebView,
 * and isNetworkAvailable asks ConnectivityManager about the active network. The web clients
 * receive a WebEngine when they are built.
 */
package com.sellalin.tihomirov.vladimir.manosphere.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.sellalin.tihomirov.vladimir.manosphere.adons.WebListener;

/**
 * Holds the WebView of a web screen and loads pages into it.
 */
public class WebEngine {

    public WebView webView;
    public Context context;
    public WebListener webListener;

    public WebEngine(WebView webView, Activity activity) {
        this.webView = webView;
        this.context = activity;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Uses the context passed in, not the stored one.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both give false. Only an
        // active network that reports isConnected gives true.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
