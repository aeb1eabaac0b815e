/*
 * Robolectric tests of sign-up, login, password recovery and sign-out against the Firebase auth
 * and database classes. Each test starts from MainActivity or DashboardActivity, drives buttons
 * and fields, then drains the main looper with idle so queued callbacks, toasts and started
 * intents are in place before the assertions. The next helper checks which screen was started and
 * builds it, open goes from the start screen to Register or Login, and userRecord reads back the
 * record stored under Users. The tests rely on account creation and sign-in taking effect as soon
 * as the calls return.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.f.b.a.b.a.d.f.h;

import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs every task queued on the main looper, so listeners and toasts posted by async work have
     * happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the account and signs out again, so the address is taken but no one is signed in
     * when a screen opens.
     */
    private static FirebaseAuth signUp(String email) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "secret1");
        auth.signOut();
        return auth;
    }

    /** The screen the activity started, or null; started for real when it is of type next. */
    private static <T extends Activity> T next(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing against null when nothing was started turns a missing start into an assertion
        // failure rather than a NullPointerException.
        assertEquals(next.getName(), intent == null ? null : intent.getComponent().getClassName());
        // The dashboard is only checked by class name and never built, so callers get null for it.
        return next == DashboardActivity.class ? null : Robolectric.buildActivity(next, intent).setup().get();
    }

    /** From the app's start: the start screen, then its Register or Login button. */
    private static <T extends Activity> T open(Class<T> screen) {
        // No user is signed in here, so the start screen stays and shows its Register and Login
        // buttons.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        (screen == LoginActivity.class ? main.loginButton : main.registerButton).performClick();
        // The start screen must finish after handing over to Register or Login.
        assertTrue(main.isFinishing());
        return next(main, screen);
    }

    private static void fill(EditText email, EditText password, String e, String p) {
        email.setText(e);
        password.setText(p);
    }

    private static Map<?, ?> userRecord(String uid) {
        // A one-element array lets the anonymous listener store the value, since captured locals
        // must be effectively final.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference("Users").child(uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // onDataChange runs on the main looper, so the value is only set after idle; with no
        // record at that path the result is null.
        idle();
        return (Map<?, ?>) value[0];
    }

    @Test
    public void startScreenSendsSignedInUserToDashboard() {
        // The user is created, and so signed in, before MainActivity is built, so its startup sees
        // a current user and forwards to the dashboard.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@b.co", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, DashboardActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startScreenOpensRegisterAndLogin() {
        assertNotNull(open(RegisterActivity.class));
        assertNotNull(open(LoginActivity.class));
    }

    @Test
    public void registerRejectsBadEmailAndShortPassword() {
        RegisterActivity reg = open(RegisterActivity.class);
        // An address with no dot after the at sign fails the email check with the exact text
        // Invalid Email.
        fill(reg.emailField, reg.passwordField, "a@b", "secret1");
        reg.registerButton.performClick();
        assertEquals("Invalid Email", reg.emailField.getError());
        // A five-character password must be rejected, while the six-character secret1 passes
        // elsewhere.
        fill(reg.emailField, reg.passwordField, "a@b.co", "12345");
        reg.registerButton.performClick();
        assertNotNull(reg.passwordField.getError());
        idle();
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Neither rejected attempt may have started a screen, signed anyone in or created an
        // account with that pair.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("a@b.co", "12345").isSuccessful());
    }

    @Test
    public void registerCreatesAccountAndUserRecord() {
        RegisterActivity reg = open(RegisterActivity.class);
        fill(reg.emailField, reg.passwordField, "a@b.co", "secret1");
        reg.registerButton.performClick();
        idle();
        next(reg, DashboardActivity.class);
        // The progress dialog shown during registration must be dismissed on success too.
        assertFalse(reg.progressDialog.isShowing());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> user = userRecord(uid);
        assertEquals("a@b.co", user.get("email"));
        assertEquals(uid, user.get("uid"));
        assertEquals("noOne", user.get("typingTo"));
        // The record holds exactly eight keys; adding or dropping a field where registration
        // writes it breaks this count.
        assertEquals(8, user.size());
    }

    @Test
    public void registerWithUsedAddressShowsError() {
        signUp("a@b.co");
        RegisterActivity reg = open(RegisterActivity.class);
        fill(reg.emailField, reg.passwordField, "a@b.co", "other12");
        reg.registerButton.performClick();
        idle();
        // The failure toast carries the auth error's message, matched here only by the substring
        // already in use.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"));
        assertFalse(reg.progressDialog.isShowing());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void emailLoginChecksAddressAndPassword() {
        signUp("a@b.co");
        LoginActivity login = open(LoginActivity.class);
        fill(login.emailField, login.passwordField, "a@b", "secret1");
        login.loginButton.performClick();
        assertEquals("Invalid Email", login.emailField.getError());
        // A password of only spaces must still be flagged as missing.
        fill(login.emailField, login.passwordField, "a@b.co", "  ");
        login.loginButton.performClick();
        assertNotNull(login.passwordField.getError());
        // After the two rejected inputs the progress dialog must not be showing.
        assertFalse(login.progressDialog.isShowing());

        fill(login.emailField, login.passwordField, "a@b.co", "wrong12");
        login.loginButton.performClick();
        idle();
        // showedToast searches every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast("Authentication failed."));
        assertFalse(login.progressDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        fill(login.emailField, login.passwordField, "a@b.co", "secret1");
        login.loginButton.performClick();
        idle();
        assertFalse(login.progressDialog.isShowing());
        next(login, DashboardActivity.class);
    }

    @Test
    public void googleSignInWritesUserRecordAndOpensDashboard() {
        LoginActivity login = open(LoginActivity.class);
        login.googleLoginButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // Google sign-in must be started for a result with request code 100.
        assertEquals(100, request.requestCode);
        // receiveResult hands RESULT_OK and the given data to the activity's onActivityResult for
        // this request.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, h.signedIn(request.intent, "g@b.co"));
        idle();
        // The welcome toast appends the signed-in address to the word Welcome and a colon.
        assertEquals("Welcome: g@b.co", ShadowToast.getTextOfLatestToast());
        next(login, DashboardActivity.class);
        // The Google path must also write a user record holding the account's email.
        assertEquals("g@b.co", userRecord(FirebaseAuth.getInstance().getCurrentUser().getUid()).get("email"));
    }

    @Test
    public void cancelledGoogleSignInShowsError() {
        LoginActivity login = open(LoginActivity.class);
        login.googleLoginButton.performClick();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, h.cancelled());
        idle();
        // The error toast takes the form of code, colon, space, message.
        assertEquals("12501: Sign in cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A cancelled sign-in leaves the login screen open and no user signed in.
        assertFalse(login.isFinishing());
    }

    private static void recover(LoginActivity login, String email) {
        login.recoverPassLink.performClick();
        // The dialog's view must be a ViewGroup whose first child is the email field; reordering
        // that layout breaks this helper.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Every outcome, success or failure, must close both the recovery dialog and the progress
        // dialog.
        assertFalse(dialog.isShowing());
        assertFalse(login.progressDialog.isShowing());
    }

    @Test
    public void recoverPasswordSendsMailToKnownAddressOnly() {
        signUp("a@b.co");
        LoginActivity login = open(LoginActivity.class);
        recover(login, "a@b.co");
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());
        recover(login, "x@b.co");
        assertTrue(ShadowToast.showedToast("Failed..."));
        // A blank address is rejected as invalid without a mail being sent.
        recover(login, " ");
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());
    }

    private static View withText(View view, String text) {
        // Depth-first search returning the first TextView whose text equals the given string;
        // contentEquals compares characters, so a spanned text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // For a view that is not a ViewGroup the condition fails at once and the search returns
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void signOutFromMenuAndDrawerReturnsToStart() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("a@b.co", "secret1");
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Logout from the menu must sign out, start MainActivity and finish the dashboard.
        shadowOf(dash).clickMenuItem(R.id.action_logout);
        assertNull(auth.getCurrentUser());
        next(dash, MainActivity.class);
        assertTrue(dash.isFinishing());

        auth.signInWithEmailAndPassword("a@b.co", "secret1");
        dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = dash.drawer.a.U;
        // Scrolling to the last adapter position and idling lets the list bind the rows at its
        // end, where the exit text is looked for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View exit = withText(dash.getWindow().getDecorView(), dash.getString(R.string.exit));
        // The text view itself may not take the click, so the loop climbs parents until
        // performClick reports a listener ran.
        while (!exit.performClick()) {
            exit = (View) exit.getParent();
        }
        assertNull(auth.getCurrentUser());
        next(dash, MainActivity.class);
        // With no one signed in, a fresh dashboard must send the user back to MainActivity and
        // finish at once.
        dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        next(dash, MainActivity.class);
        assertTrue(dash.isFinishing());
    }
}
