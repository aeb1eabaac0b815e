/*
 * Creates an email/password account. The register button trims both fields, rejects an address
 * that fails Android's email pattern and a password shorter than six characters, and only then
 * calls registerUser. registerUser shows the progress dialog and asks FirebaseAuth to create the
 * user. On success it writes the default Users record for the new uid, starts DashboardActivity
 * and closes this screen. Failures are passed to a RegisterErrorListener.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.RegisterErrorListener;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * Register screen: an email/password account made through FirebaseAuth, then the user's record
 * under Users/<uid> and the dashboard.
 */
public class RegisterActivity extends AppCompatActivity {

    public EditText emailField, passwordField;
    public Button registerButton;
    public FirebaseAuth firebaseAuth;
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        emailField = findViewById(R.id.emailEt);
        passwordField = findViewById(R.id.passwordEt);
        registerButton = findViewById(R.id.registerBtn);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before checking, so a password typed as three letters
                // plus trailing spaces counts as 3 characters and fails the six-character rule.
                String email = emailField.getText().toString().trim();
                String pass = passwordField.getText().toString().trim();
                // The email is checked first, so an input with a bad address and a short password
                // shows only the email error.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailField.setError("Invalid Email");
                    emailField.setFocusable(true);
                } else if (pass.length() < 6) {
                    passwordField.setError(getString(R.string.short_password));
                    passwordField.setFocusable(true);
                } else {
                    registerUser(email, pass);
                }
            }
        });

        // These fields are assigned after the click listener is attached. That works because the
        // listener reads them only on a click, which cannot come before onCreate returns.
        firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.registering));
    }

    /**
     * Expects an email that already matches the pattern and a trimmed password of at least six
     * characters, as checked by the click listener.
     */
    private void registerUser(String email, String pass) {
        progressDialog.show();
        firebaseAuth.createUserWithEmailAndPassword(email, pass)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            progressDialog.dismiss();
                            // A successful createUserWithEmailAndPassword signs the new account
                            // in, so getCurrentUser here is the user just created.
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            // the same record LoginUserListener writes for a first Google sign-in
                            HashMap<Object, String> userData = new HashMap<>();
                            userData.put("email", user.getEmail());
                            userData.put("uid", user.getUid());
                            // Profile fields start as empty strings. onlineStatus starts as online
                            // and typingTo as noOne.
                            userData.put("name", "");
                            userData.put("onlineStatus", "online");
                            userData.put("typingTo", "noOne");
                            userData.put("phone", "");
                            userData.put("image", "");
                            userData.put("cover", "");
                            // The write is not awaited. The dashboard starts at once, whether or
                            // not the record has reached the database yet.
                            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).setValue(userData);

                            startActivity(new Intent(RegisterActivity.this, DashboardActivity.class));
                            // Finishing removes the register screen, so back from the dashboard
                            // does not return to it.
                            finish();
                        }
                    }
                })
                .addOnFailureListener(new RegisterErrorListener(this));
    }
}
