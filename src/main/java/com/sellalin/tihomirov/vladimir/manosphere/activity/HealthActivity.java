/*
 * Lists four Russian titles on a toolbar screen and opens Statiya9Activity for the tapped one,
 * passing only its position. onCreate inflates the layout, installs the toolbar, then sets the
 * title and up arrow, which both depend on the toolbar being in place. The up arrow arrives in
 * onOptionsItemSelected as the home item and simply finishes the activity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.sellalin.tihomirov.vladimir.manosphere.R;

public class HealthActivity extends AppCompatActivity {
    /**
     * Array order is what Statiya9Activity receives: the extra sent is the index here, so
     * reordering or inserting entries changes what each title opens.
     */
    public String[] menuItems = {"Мужское здоровье и работа.", "Мужской кайф. Пара слов о снятии стресса.", "Агрессия","MGTOW: как в не ходить в принудительную армию?"};
    public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        // Must come before setActionBarTitle and enableHomeUp, which silently skip their work
        // while there is no support action bar.
        setupToolbar(true);
        setActionBarTitle(getString(R.string.health));
        enableHomeUp();


            // The list must be R.id.listView10 in activity_health; a null result from findViewById
            // would make setAdapter throw.
            ListView lv = (ListView) findViewById(R.id.listView10);
            lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems));
            // Turns on text filtering, so typing while the list has focus narrows the visible rows
            // through the ArrayAdapter filter.
            lv.setTextFilterEnabled(true);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent i = new Intent();
                    i.setClass(HealthActivity.this, Statiya9Activity.class);
                    // The extra named title holds the int position, not the text: tapping
                    // Агрессия, the third entry, sends 2.
                    i.putExtra("title", position);
                    startActivity(i);
                }
            });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closing returns to whichever screen started this one, with no explicit parent
                // navigation.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public void setupToolbar(boolean displayHome) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Used without a null check because setSupportActionBar has just installed the toolbar
        // found above.
        getSupportActionBar().setDisplayShowTitleEnabled(displayHome);
    }
    public void enableHomeUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
    }
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

}
