package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * One article screen: shows the title and the text at the index that comes in the "title" extra,
 * from the screen's two string-arrays (one entry per row of the list that opens it).
 */
public abstract class ArticleActivity extends BaseActivity {

    private final int titlesId;
    private final int textsId;

    protected ArticleActivity(int titlesId, int textsId) {
        this.titlesId = titlesId;
        this.textsId = textsId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statiya);
        int index = getIntent().getIntExtra("title", 0);
        enableBackButton(true);
        setToolbarTitle(getResources().getStringArray(titlesId)[index]);
        initToolbar();
        TextView text = findViewById(R.id.articleText);
        text.setText(getResources().getStringArray(textsId)[index]);
    }
}
