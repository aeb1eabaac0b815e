/*
 * Article screen that passes the intro title and text string arrays to ArticleActivity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * An article of IntroActivity's list.
 */
public class Statiya7Activity extends ArticleActivity {

    public Statiya7Activity() {
        super(R.array.intro_titles, R.array.intro_texts);
    }
}
