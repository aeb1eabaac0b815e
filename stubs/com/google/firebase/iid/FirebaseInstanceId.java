// Stand-in for Firebase Instance ID: gives this install a token of its own, made on first use and
// kept for the life of the process's Application (a fresh Application is a fresh install).
package com.google.firebase.iid;

import android.app.ActivityThread;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private static Object owner;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        Object app = ActivityThread.currentApplication();
        if (instance == null || owner != app) {
            instance = new FirebaseInstanceId();
            owner = app;
        }
        return instance;
    }

    /** This install's token. */
    public String getToken() {
        return token;
    }
}
