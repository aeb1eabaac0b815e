/*
 * Lists eight Russian titles on a toolbar screen and opens Statiya7Activity for the tapped one,
 * passing only its position. onCreate inflates the layout, installs the toolbar, then applies the
 * title and up arrow, which both need that toolbar in place. The up arrow arrives in
 * onOptionsItemSelected as the home item and finishes the activity.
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

public class IntroActivity extends AppCompatActivity {
    /**
     * Eight entries, indices 0 to 7; the tapped index is all Statiya7Activity gets, so the order
     * here fixes what each title opens.
     */
    public String[] menuItems = {
            "Что такое MGTOW?",
            "Почему MGTOW победит?",
            "MGTOW-эволюция добытчика мамонтов",
            "MGTOW: Опасность теории рангов.",
            "MGTOW: от интроверта до Красной таблетки.",
            "MGTOW:Путь",
            "Шанс мужчины на счастливую жизнь составляет 5%",
            "Сопротивляйся!"};
    public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Must run before setActionBarTitle and enableHomeUp, which skip their work while
        // getSupportActionBar() is null.
        setupToolbar(true);
        setActionBarTitle(getString(R.string.intro));
        enableHomeUp();


            // The list must be R.id.listView8 in activity_intro; a null result from findViewById
            // would make setAdapter throw.
            ListView lv = (ListView) findViewById(R.id.listView8);
            lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems));
            // Typing while the list has focus filters its rows through the ArrayAdapter.
            lv.setTextFilterEnabled(true);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent i = new Intent();
                    i.setClass(IntroActivity.this, Statiya7Activity.class);
                    // title carries the int position: Что такое MGTOW?, the first entry, sends 0,
                    // and Сопротивляйся!, the last, sends 7.
                    i.putExtra("title", position);
                    startActivity(i);
                }
            });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow only finishes, returning to whatever screen started this one.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public void setupToolbar(boolean displayHome) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Needs setContentView first so R.id.toolbar can be found; the action bar is non-null
        // right after setSupportActionBar, hence no check here.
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
