// Stand-in for Google sign-in's GoogleSignInAccount: the account the sign-in host picked.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    public final String id;
    public final String email;
    /** The id token, null unless the options asked for one. */
    public final String e;

    public GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.e = idToken;
    }
}
