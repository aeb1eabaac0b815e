// Stand-in for the Firebase Realtime Database error (the shrunk c.f.c.l.b_2 of the first commit).
// The in-memory database never cancels a listener, so none is made; the type is what callers name.
package com.google.firebase.database;

public class DatabaseError {
}
