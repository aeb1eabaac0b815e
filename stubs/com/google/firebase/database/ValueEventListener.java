// Stand-in for the Firebase Realtime Database value listener. The first commit implements it in two
// forms: onDataChange/onCancelled, and the shrunk a(DataSnapshot)/a(DatabaseError) (c.f.c.l.l). The
// database calls the full names, which hand on to the shrunk ones unless overridden.
package com.google.firebase.database;

public interface ValueEventListener {

    default void onDataChange(DataSnapshot dataSnapshot) {
        a(dataSnapshot);
    }

    default void onCancelled(DatabaseError databaseError) {
        a(databaseError);
    }

    default void a(DataSnapshot dataSnapshot) {
    }

    default void a(DatabaseError databaseError) {
    }
}
