/*
 * Lists ten fixed titles and, when one is tapped, opens Statiya8Activity with the tapped row's
 * position. initToolbar must run first to install the toolbar as the support action bar; only then
 * can setActionBarTitle and setupActionBar reach it. The up arrow they enable reports
 * android.R.id.home, which onOptionsItemSelected handles by finishing the screen.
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

public class AdBlueActivity extends AppCompatActivity {
    /**
     * Row order matters, because the index of a title is what the detail screen receives.
     */
    public String[] items = { "Бесцельное существование." ,"MGTOW, асексуальность и пара мыслей про природу баборабства","Извозчики.","Мужчины как пешки в шахматной игре.","Искусство двойных стандартов","Мужчины, какого черта вы творите?","Позорным женатикам нет места среди MGTOW","MGTOW: лакейство-джентльменство / дрессировка мужчин","\"Не все такие\"", "Свиньи"};
    public Toolbar toolbar;

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * The flag goes to setDisplayShowTitleEnabled, so passing true keeps the title visible.
     */
    public void initToolbar(boolean upButton) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(upButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_blue);
        initToolbar(true);
        setActionBarTitle(getString(R.string.ad));
        setupActionBar();
        ListView lv = (ListView)findViewById(R.id.listView9);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
        lv.setAdapter(adapter);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AdBlueActivity.this, Statiya8Activity.class);
                // The extra is the int position stored under the key "title", not the title text;
                // tapping the first row sends 0.
                intent.putExtra("title", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the up arrow, whose clicks arrive as android.R.id.home.
     */
    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

}
