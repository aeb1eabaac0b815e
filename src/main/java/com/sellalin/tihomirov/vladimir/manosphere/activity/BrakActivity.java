/*
 * Lists two fixed titles and opens Statiya1Activity for the tapped one, passing its position. The
 * toolbar helpers it calls are inherited from BaseActivity; the up button is handled here by
 * finishing the screen.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellalin.tihomirov.vladimir.manosphere.R;

public class BrakActivity  extends BaseActivity {


	public String[] items = { "Безудержное веселье", "Просвещение в мотивации" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brak);
        initToolbar(true);
        setActionBarTitle(getString(R.string.brak));
        setupActionBar();
		ListView lv = (ListView) findViewById(R.id.listView1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
		lv.setAdapter(adapter);
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(BrakActivity.this, Statiya1Activity.class);
                // Sends the row index as an int under "title", so the second row sends 1.
                intent.putExtra("title", position);
				startActivity(intent);
			}
		});	
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by setupActionBar arrives as android.R.id.home and closes this
        // screen; all other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
