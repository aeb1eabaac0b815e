/*
 * Shows a screen with a banner ad and six buttons, each of which hands this activity and its own
 * product id to the c_2 object built in onCreate. The activity registers itself with that object
 * as its c_3 callback, and of the four callbacks only a(String, g) reacts, with a thank-you toast.
 * Activity results go to c_2 first and reach super only when it returns false, and onDestroy
 * unbinds the c_2 service connection before the activity goes away.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.a.a.c_2;
import c.b.a.a.a.g;

import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The activity is passed as both the first and the third constructor argument of billingProcessor,
 * so the four c_3 overrides at the bottom are the ones it calls back.
 */
public class DonateActivity extends AppCompatActivity implements c_2.c_3{

    /**
     * Set in onCreate and then read by every button, by onActivityResult and by onDestroy;
     * onActivityResult uses it without a null check, so it must exist before any result arrives.
     */
    public c_2 billingProcessor;
    public Toolbar toolbar;
    public Button d1Button;
    public Button d5Button;
    public Button d15Button;
    public Button d25Button;
    public Button d50Button;
    public Button d100Button;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        // setupToolbar has to run first: setActionBarTitle and enableHomeUp do nothing while
        // getSupportActionBar() is null, and setupToolbar needs the layout from setContentView to
        // find R.id.toolbar.
        setupToolbar(true);
        setActionBarTitle(getString(R.string.donat));
        enableHomeUp();
        billingProcessor = new c_2(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        billingProcessor.c();


        // Получаем ссылки на вью
        adView = (AdView)findViewById(R.id.adView);

        // Создаем объект рекламного запроса
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The builder is built with nothing set on it, so the request carries no extra parameters.
        AdRequest adRequest = adRequestBuilder.build();
        // загрузка рекламного запроса
        adView.loadAd(adRequest);

        // All six ids must exist in activity_donate; a missing one leaves a null Button and the
        // matching setOnClickListener call below throws.
        d1Button = (Button)findViewById(R.id.d1);
        d5Button = (Button)findViewById(R.id.d5);
        d15Button = (Button)findViewById(R.id.d15);
        d25Button = (Button)findViewById(R.id.d25);
        d50Button = (Button)findViewById(R.id.d50);
        d100Button = (Button)findViewById(R.id.d100);

        // The six listeners differ only in the product id string they pass (d1, d5, d15, d25, d50
        // or d100), always with the activity as first argument, so a new tier needs a new button
        // in the layout and a new listener here.
        d1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.a(DonateActivity.this, "d1");

            }
        });

        d5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.a(DonateActivity.this, "d5");

            }
        });

        d15Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.a(DonateActivity.this, "d15");

            }
        });

        d25Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.a(DonateActivity.this, "d25");

            }
        });

        d50Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.a(DonateActivity.this, "d50");

            }
        });

        d100Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingProcessor.a(DonateActivity.this, "d100");

            }
        });
    }


    @Override
    public void onDestroy() {
        // release the billing service connection
        c_2 processor = billingProcessor;
        // Unbinding is attempted only when d() returns true and i is non-null; otherwise onDestroy
        // goes straight to super.
        if (processor != null && processor.d()) {
            ServiceConnection connection = processor.i;
            if (connection != null) {
                // Any exception from unbindService is logged under the iabv3 tag rather than
                // rethrown, so super.onDestroy() below still runs.
                try {
                    processor.a.unbindService(connection);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                // b_4 is cleared after the unbind attempt whether it succeeded or threw.
                processor.b_4 = null;
            }
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow turned on by enableHomeUp; it just finishes this
        // screen, and every other item falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public void setupToolbar(boolean displayHome) {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
       // No null check is needed here because setSupportActionBar has just installed the toolbar,
       // which requires R.id.toolbar in the layout; displayHome only decides whether the title is
       // shown.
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


    @Override
    public void e() {

    }

    @Override
    public void a(String productId, g details) {
        // The same short Russian toast, meaning "Thanks for supporting the project", is shown for
        // every productId, so the message does not depend on which button was pressed.
        Toast.makeText(this, "Спасибо за поддержку проекта", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    @Override
    public void f() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return from a(...) keeps the result away from super; only a false return passes
        // it on to the default handling.
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
