/*
 * Shows one web page inside a WebView, taking its title and address from the "title" and "url"
 * intent extras. onCreate reads the extras and inflates the layout. initWebView then wraps the
 * view in a WebEngine and configures it, before the toolbar is set up and the address is loaded.
 * The same do-nothing listener is given to the engine and to both custom clients. The toolbar's
 * home button closes the activity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sellalin.tihomirov.vladimir.manosphere.adons.WebListener;
import com.sellalin.tihomirov.vladimir.manosphere.web.CustomWebChromeClient;
import com.sellalin.tihomirov.vladimir.manosphere.web.CustomWebViewClient;
import com.sellalin.tihomirov.vladimir.manosphere.web.WebEngine;

import com.sellalin.tihomirov.vladimir.manosphere.R;

public class CustomUrlActivity extends BaseActivity {

    public WebView webView;
    public WebEngine webHelper;

    public String pageTitle;
    public String pageUrl;

    /**
     * Holds this activity so initWebView can pass it to WebEngine.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // If the intent is null, title and address stay null and are passed on as null.
        Intent data = getIntent();
        if (data != null) {
            pageTitle = data.getStringExtra ("title");
            pageUrl = data.getStringExtra ("url");
        }

        setContentView(R.layout.activity_custom_url);

        initWebView();

        enableBackButton(true);
        setToolbarTitle(pageTitle);
        initToolbar();
        // Must run after initWebView, because webHelper is only created there.
        webHelper.loadUrl(pageUrl);

    }

    public void initWebView()
    {
        webView = (WebView) findViewById(R.id.webView);
        webHelper = new WebEngine (webView, activity);

        // configure the web view settings
        webHelper.webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and DOM storage are on and file access is off. LOAD_DEFAULT uses a cached
        // page only while it has not expired, otherwise the network.
        webHelper.webView.getSettings().setAllowFileAccess(false);
        webHelper.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webHelper.webView.getSettings().setLoadWithOverviewMode(true);
        webHelper.webView.getSettings().setDomStorageEnabled(true);
        webHelper.webView.getSettings().setDefaultTextEncodingName("utf-8");
        webHelper.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // prefer the cache when there is no network
        if (!webHelper.isNetworkAvailable(webHelper.context)) {
            // LOAD_CACHE_ELSE_NETWORK serves cached copies even when expired, so pages seen before
            // can still show offline. The network check runs once, at setup.
            webHelper.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Both callbacks are empty, so progress and title updates passed on by the clients are
        // dropped.
        WebListener mProgressListener = new WebListener() {
            public void onProgress(int newProgress) {
            }

            public void onPageTitle(String title) {
            }
        };
        webHelper.webListener = mProgressListener;
        webHelper.webView.setWebChromeClient(new CustomWebChromeClient(webHelper, mProgressListener));
        webHelper.webView.setWebViewClient(new CustomWebViewClient(webHelper, mProgressListener));

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the toolbar home button is handled here: it closes the activity and reports the
        // event as consumed. Any other item goes to the base class.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected (item);
        }
        finish ();
        return true;
    }

}
