/*
 * Signs a user in to Firebase Authentication either with email and password or through Google
 * sign-in, and offers a dialog that sends a password-reset email. Email login checks the two
 * fields and calls signInWithEmailAndPassword; the Google button starts an activity for result
 * under RC_SIGN_IN, and onActivityResult turns the returned data into a task, takes the account
 * from it and signs in with an s built from its e field. Every request shows the shared
 * progressDialog first and hands its outcome to listener classes from app.callback, each given
 * this activity.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.u.w;

import c.f.b.a.b.a.d.c_2;
import c.f.b.a.b.a.d.f.h;
import c.f.b.a.b.a.d.i;
import c.f.b.a.d.r.b_2;
import c.f.b.a.d.r.e_2;
import com.google.android.gms.tasks.Task;
import c.f.c.j.s;

import app.callback.LoginErrorListener;
import app.callback.LoginSuccessListener;
import app.callback.LoginToastErrorListener;
import app.callback.LoginUserListener;
import app.callback.ResetPasswordErrorListener;
import app.callback.ResetPasswordListener;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity
        implements e_2.c_2 {


    public EditText emailField, passwordField;
    public TextView registerLink, recoverPassLink;
    public Button loginButton;
    public SignInButton googleLoginButton;
    public FirebaseAuth firebaseAuth;
    /**
     * Shared by the startActivityForResult call in the Google button listener and the check in
     * onActivityResult; results with any other request code are left to super alone.
     */
    private static final int RC_SIGN_IN = 100;
    public ProgressDialog progressDialog;
    /**
     * Assigned near the end of onCreate, after the Google listener that reads it is attached; that
     * works because clicks are only delivered once onCreate has returned.
     */
    public c_2 googleSignInClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.emailEt);
        passwordField = findViewById(R.id.passwordEt);
        registerLink = findViewById(R.id.nothave_accountTv);
        recoverPassLink = findViewById(R.id.recoverPassTv);
        loginButton = findViewById(R.id.loginBtn);
        googleLoginButton = findViewById(R.id.googleLoginBtn);


        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here takes this screen off the back stack, so Back from registration
                // does not come back to login.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
            }
        });
        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2 client = googleSignInClient;
                Context context = client.a;
                Intent intent;
                // c() is read as 1-based: a return of 2 reads i.a[1], and c() must be at least 1
                // for the index to be valid. Table value 1 adds the APPAUTH_SIGN_IN action, 2
                // keeps the intent from h.a unchanged, and any other value gets the NO_IMPL
                // action; all three start from the same h.a(context, client.c_4) call.
                switch (i.a[(client.c() - 1)]) {
                    case 1:
                        h.a.a("getFallbackSignInIntent()");
                        intent = h.a(context,  client.c_4);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    case 2:
                        intent = h.a(context,  client.c_4);
                        break;
                    default:
                        h.a.a("getNoImplementationSignInIntent()");
                        intent = h.a(context,  client.c_4);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                }
                // The RC_SIGN_IN code is how onActivityResult tells this result apart from others.
                startActivityForResult(intent, RC_SIGN_IN);
            }
        });
        recoverPassLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recoverPassword(LoginActivity.this);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailField.getText().toString();
                // Only the password is trimmed; the email is matched exactly as typed, so one with
                // a trailing space fails the pattern check.
                String pass = passwordField.getText().toString().trim();
                // Checks stop at the first failure, so a bad email hides any password error until
                // it is corrected; loginUser runs only when both pass.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                    emailField.setError("Invalid Email");
                    emailField.setFocusable(true);
                } else if (pass.isEmpty()) {
                    passwordField.setError("Invalid Password");
                    passwordField.setFocusable(true);
                } else {
                    loginUser(email, pass);
                }

            }
        });

        firebaseAuth = FirebaseAuth.getInstance();

        // request an ID token for the web client together with the email scope
        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.q);
        String clientId = getString(R.string.default_web_client_id);
        builder.d = true;
        w.b(clientId);
        String previousClientId = builder.e;
        // The condition holds when the builder had no server client id yet or already had this
        // same one; a different earlier id fails it with the given message.
        w.a(previousClientId == null || previousClientId.equals(clientId), "two different server client ids provided");
        builder.e = clientId;
        builder.a.add(GoogleSignInOptions.m);
        GoogleSignInOptions gso = builder.a();
        w.a(gso);

        googleSignInClient = new c_2(this, gso);
        // One instance serves both loginUser and the recover dialog, which sets its own message on
        // it before showing it.
        progressDialog =  new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.vhod));

    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    private void loginUser(String email, String pass) {
        // Shown before the request starts; nothing in this method hides it again.
        progressDialog.show();
        // The completion listener is registered with this activity, so the Task API drops it when
        // the activity stops; the failure listener has no activity scope.
        firebaseAuth.signInWithEmailAndPassword(email, pass)
                .addOnCompleteListener(this, new LoginSuccessListener(this))
                .addOnFailureListener(new ResetPasswordErrorListener(this));
    }



    @Override
    public void a(c.f.b.a.d.b_2 connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super has already seen every result; only the sign-in request code gets the handling
        // below.
        if (requestCode == RC_SIGN_IN) {
            c.f.b.a.b.a.d.e_2 signInResult = h.a(data);
            Status status;
            Task<GoogleSignInAccount> task;
            // Three cases build the task: no result from h.a(data) uses Status.h, a result whose
            // status c passes h() and whose a() is non-null yields a task from a(), and any other
            // result yields a task from its own status c.
            if (signInResult == null) {
                status = Status.h;
                task = w.a(w.a(status));
            } else if (signInResult.c.h() && signInResult.a() != null) {
                task = w.c(signInResult.a());
            } else {
                status = signInResult.c;
                task = w.a(w.a(status));
            }
            try {
                // If the task failed with a b_2, getResult rethrows it as that checked type and
                // control moves to the catch below, so no credential is built.
                GoogleSignInAccount acc = task.getResult(b_2.class);
                // The account's e field is passed as the first argument with null as the second,
                // and the resulting s goes to signInWithCredential.
                s credential = new s(acc.e, null);


                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new LoginUserListener(this))
                        .addOnFailureListener(new LoginToastErrorListener(this));
            } catch (b_2 e) {

                // Concatenating with an empty string turns a null message into the text null.
                Toast.makeText(this, "" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Only forwards to the instance's showRecoverDialog; the click listener passes
     * LoginActivity.this.
     */
    public static void recoverPassword(LoginActivity loginActivity) {

        loginActivity.showRecoverDialog();

    }

    public final void showRecoverDialog() {

        // The dialog and its EditText are built anew on every call, so nothing typed in an earlier
        // dialog is kept.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle("Recover Password");

               LinearLayout linearLayout = new LinearLayout(this);
        final EditText emailET = new EditText(this);

        emailET.setHint("Email");
        emailET.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailET.setMinEms(16);

        linearLayout.addView(emailET);
        // setPadding takes pixels, so this 10-pixel inset does not scale with screen density.
        linearLayout.setPadding(10,10,10,10);

        builder.setView(linearLayout);

        builder.setPositiveButton("Recover", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
       String email = emailET.getText().toString().trim();
       // Only emptiness after trimming is checked; any other text is sent to Firebase as typed,
       // and the dialog closes after this listener either way because AlertDialog buttons dismiss
       // it.
       if (email.isEmpty()) {
           Toast.makeText(LoginActivity.this, "Invalid Email", Toast.LENGTH_SHORT).show();
           return;
       }
       // The shared progressDialog keeps this new message after the dialog closes;
       // ResetPasswordListener and LoginErrorListener below each receive this activity.
       progressDialog.setMessage("Sending email...");
       progressDialog.show();

       firebaseAuth.sendPasswordResetEmail(email)
               .addOnCompleteListener(new ResetPasswordListener(LoginActivity.this))
               .addOnFailureListener(new LoginErrorListener(LoginActivity.this));
            }
        });
       builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
           }
       });

       builder.create().show();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, and the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
