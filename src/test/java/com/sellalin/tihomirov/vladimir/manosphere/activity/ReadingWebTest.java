/*
 * Robolectric tests of the web page screen: CustomUrlActivity is built from an intent carrying
 * title and url extras, then its WebView's loaded url, settings and chrome client are checked. The
 * listener part wires a fresh chrome client and view client to the activity's web helper and
 * records each callback into one string, so order and values are compared at once.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebSettings;

import com.sellalin.tihomirov.vladimir.manosphere.adons.WebListener;
import com.sellalin.tihomirov.vladimir.manosphere.web.CustomWebChromeClient;
import com.sellalin.tihomirov.vladimir.manosphere.web.CustomWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingWebTest {

    private static CustomUrlActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomUrlActivity.class);
        intent.putExtra("title", "Privacy");
        intent.putExtra("url", "https://example.org/privacy");
        return Robolectric.buildActivity(CustomUrlActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlUnderItsTitleAndReportsProgressAndTitles() {
        CustomUrlActivity page = open();
        // The url extra is loaded as given and the title extra becomes the action bar title.
        assertEquals("https://example.org/privacy", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Privacy", page.getSupportActionBar().getTitle());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // Under Robolectric's default connectivity the cache mode stays LOAD_DEFAULT.
        assertEquals(WebSettings.LOAD_DEFAULT, page.webView.getSettings().getCacheMode());
        assertTrue(shadowOf(page.webView).getWebChromeClient() instanceof CustomWebChromeClient);

        final StringBuilder told = new StringBuilder();
        // Each callback appends its value and a space, so the expected string ends in a space.
        WebListener listener = new WebListener() {
            public void onProgress(int newProgress) {
                told.append(newProgress).append(' ');
            }

            public void onPageTitle(String title) {
                told.append(title).append(' ');
            }
        };
        CustomWebChromeClient chrome = new CustomWebChromeClient(page.webHelper, listener);
        CustomWebViewClient client = new CustomWebViewClient(page.webHelper, listener);
        // onPageStarted must report progress 0, which gives the leading 0 in the expected string.
        client.onPageStarted(page.webView, "https://example.org/privacy", null);
        chrome.onProgressChanged(page.webView, 40);
        chrome.onReceivedTitle(page.webView, "Policy");
        assertEquals("0 40 Policy ", told.toString());

        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutNetworkTheCacheComesFirst() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case; it is set before open so the activity sees it
        // while being set up.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, open().webView.getSettings().getCacheMode());
    }
}
