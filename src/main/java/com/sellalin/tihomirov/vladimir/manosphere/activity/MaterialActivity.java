/*
 * Shows three material sections as a plain text list and opens the matching screen when a row is
 * tapped. The row labels are built from string resources in onCreate, and the target activities
 * sit in the screens field. Both arrays are read by the same position, so their order and length
 * must stay in step.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.util.ActivityLauncher;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * The material sections; each row opens its article list.
 */
public class MaterialActivity extends BaseActivity {

    /**
     * Indexed by list position: 0 opens BrakActivity, 1 AdBlueActivity, 2 HealthActivity, matching
     * the brak, ad and health labels below.
     */
    public Class<?>[] screens = { BrakActivity.class, AdBlueActivity.class, HealthActivity.class };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        enableBackButton(true);
        setToolbarTitle(getString(R.string.material));
        initToolbar();
        String[] items = { getString(R.string.brak), getString(R.string.ad), getString(R.string.health) };
        ListView lv = findViewById(R.id.listView);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row beyond the end of screens would throw ArrayIndexOutOfBoundsException, so
                // adding a label needs a class added here at the same index.
                ActivityLauncher.getInstance().launch(MaterialActivity.this, screens[position], false);
            }
        });
    }
}
