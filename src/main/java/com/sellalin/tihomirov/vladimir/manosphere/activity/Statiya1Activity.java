/*
 * Article screen that passes the brak title and text string arrays to ArticleActivity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * An article of BrakActivity's list.
 */
public class Statiya1Activity extends ArticleActivity {

    public Statiya1Activity() {
        super(R.array.brak_titles, R.array.brak_texts);
    }
}
