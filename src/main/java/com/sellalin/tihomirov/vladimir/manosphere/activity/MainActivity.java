/*
 * Entry screen: a user already signed in to Firebase Authentication is sent on to
 * DashboardActivity, and anyone else gets register and login buttons that open RegisterActivity or
 * LoginActivity through ActivityLauncher. Each of these launches also finishes this activity, so
 * Back does not return to it. When nobody is signed in, showFirstRunDialog shows a welcome dialog,
 * but only while the isFirstRun flag in the PREFERENCE preferences is still true or unset.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.util.ActivityLauncher;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.firebase.auth.FirebaseAuth;

public class MainActivity extends AppCompatActivity {

    public Button registerButton;
    public Button loginButton;
    /**
     * Holds this activity so the anonymous click listeners can hand it to ActivityLauncher without
     * MainActivity.this.
     */
    public Activity activity;
    public FirebaseAuth firebaseAuth;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        registerButton = findViewById(R.id.register_btn);
        loginButton = findViewById(R.id.login_btn);
        activity = this;
        firebaseAuth = FirebaseAuth.getInstance();
        // A signed-in user is sent on at once below, so the first-run dialog waits for a visit
        // that stays on this screen.
        if (firebaseAuth.getCurrentUser() == null) {
            showFirstRunDialog();
        }


        // finish() does not end onCreate early, so the button listeners below are still attached
        // before the activity closes.
        if (firebaseAuth.getCurrentUser() != null) {
            ActivityLauncher.getInstance().launch(activity, DashboardActivity.class, false);
            finish();
        }


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the launch removes this screen from the back stack; the login
                // button below does the same.
                ActivityLauncher.getInstance().launch(activity, RegisterActivity.class, false);
                finish();
            }
        });


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.getInstance().launch(activity, LoginActivity.class, false);
                finish();
            }
        });

    }
    public void showFirstRunDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // A missing key reads as true, so an install that never saved the flag counts as a first
        // run.
        boolean equals = sharedPreferences.getBoolean("isFirstRun", true);

        if (equals) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setCancelable(true) lets Back or a tap outside dismiss the dialog as well as the
            // buttons.
            builder.setTitle(R.string.welcome)
                    .setMessage(R.string.opisanie)
                    .setCancelable(true)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Closes only this dialog; the flag was already cleared when
                                    // it was shown.
                                    dialog.cancel();
                                }
                            })
                    .setNeutralButton(R.string.set_app,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Opens a second dialog on top; its only button has a null
                                    // listener, so pressing it just closes that dialog.
                                    AlertDialog.Builder alertadd = new AlertDialog.Builder(MainActivity.this);
                                    alertadd.setTitle(R.string.ver_app)
                                  .setMessage(R.string.opisanie_set)
                                   .setNeutralButton(R.string.thanks, null).show();
                                }

                            });
            AlertDialog alert = builder.create();
            alert.show();
            // The flag is written as soon as the dialog is shown, not when a button is pressed, so
            // leaving the dialog in any way still stops it from appearing again; apply() saves in
            // the background without blocking onCreate.
            SharedPreferences.Editor e = getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit();
            e.putBoolean("isFirstRun", false).apply();
        }
    }
}
