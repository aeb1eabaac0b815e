/*
 * Article screen that passes the ad_blue title and text string arrays to ArticleActivity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * An article of AdBlueActivity's list.
 */
public class Statiya8Activity extends ArticleActivity {

    public Statiya8Activity() {
        super(R.array.ad_blue_titles, R.array.ad_blue_texts);
    }
}
