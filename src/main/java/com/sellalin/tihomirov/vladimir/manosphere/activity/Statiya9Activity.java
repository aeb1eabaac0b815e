/*
 * Article screen that passes the health title and text string arrays to ArticleActivity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * An article of HealthActivity's list.
 */
public class Statiya9Activity extends ArticleActivity {

    public Statiya9Activity() {
        super(R.array.health_titles, R.array.health_texts);
    }
}
