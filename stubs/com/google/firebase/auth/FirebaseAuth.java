// Stand-in for Firebase Authentication: accounts kept in memory for this process (tied to the
// current Application, so a fresh install starts empty). Register, password sign-in that checks
// the password, Google credential sign-in (a new user the first time), password reset mail for a
// known address, sign-out, current user. Each call is done at once; failures carry a message.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;

import c.f.c.j.s;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static Application owner;
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || owner != app) {
            instance = new FirebaseAuth();
            owner = app;
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return failed("The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return failed("The password must be at least 6 characters long.");
        }
        if (accounts.containsKey(email)) {
            return failed("The email address is already in use by another account.");
        }
        return signIn(newAccount(email, password), true);
    }

    /** Like the library, an empty email or password throws. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        FirebaseUser user = accounts.get(email);
        if (user == null) {
            return failed("There is no user record corresponding to this email.");
        }
        if (user.password == null || !user.password.equals(password)) {
            return failed("The password is invalid or the user does not have a password.");
        }
        return signIn(user, false);
    }

    /** For a Google credential: the account its id token names. */
    public Task<AuthResult> signInWithCredential(s credential) {
        String email = credential.email();
        if (email == null) {
            return failed("The supplied auth credential is malformed.");
        }
        FirebaseUser user = accounts.get(email);
        boolean isNew = user == null;
        if (isNew) {
            user = newAccount(email, null);
        }
        return signIn(user, isNew);
    }

    /** Like the library, an empty email throws. */
    public Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        if (!accounts.containsKey(email)) {
            return new Task<>(null, new Exception("There is no user record corresponding to this email."));
        }
        return new Task<>(null, null);
    }

    private FirebaseUser newAccount(String email, String password) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        FirebaseUser user = new FirebaseUser(uid, email, password);
        accounts.put(email, user);
        return user;
    }

    private Task<AuthResult> signIn(FirebaseUser user, boolean isNew) {
        currentUser = user;
        return new Task<>(new AuthResult(new AdditionalUserInfo(isNew)), null);
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static Task<AuthResult> failed(String message) {
        return new Task<>(null, new Exception(message));
    }
}
