package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * Toolbar and title helpers shared by the screens that have their own toolbar; the toolbar's Up
 * arrow closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public boolean backEnabled;
    public String toolbarTitle;

    public void initToolbar(boolean upButton) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(upButton);
    }

    /**
     * Installs the toolbar with the title and back arrow chosen by setToolbarTitle and
     * enableBackButton.
     */
    public void initToolbar() {
        initToolbar(true);
        setActionBarTitle(toolbarTitle);
        if (backEnabled) {
            setupActionBar();
        }
    }

    public void enableBackButton(boolean enabled) {
        backEnabled = enabled;
    }

    public void setToolbarTitle(String title) {
        toolbarTitle = title;
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
