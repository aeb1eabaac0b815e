/*
 * Shows activity_about_dev under a toolbar with a title and back arrow.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.os.Bundle;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * A short text about the app's developer.
 */
public class AboutDevActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_dev);
        // These two calls only store values; initToolbar, called after them and after
        // setContentView, applies them.
        enableBackButton(true);
        setToolbarTitle(getString(R.string.about_dev));
        initToolbar();
    }
}
