// Stand-in for the Firebase Realtime Database error.
// The in-memory database never cancels a listener, so none is made; the type is what callers name.
package com.google.firebase.database;

public class DatabaseError {
}
