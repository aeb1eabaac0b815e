// Stand-in for Firebase's FirebaseUser (the shrunk c.f.c.j.o points here): one account of the
// FirebaseAuth stand-in.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;
    final String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String i() {
        return getUid();
    }

    public String getEmail() {
        return email;
    }
}
