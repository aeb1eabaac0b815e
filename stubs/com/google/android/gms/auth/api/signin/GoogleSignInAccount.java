// Stand-in for Google sign-in's GoogleSignInAccount: the account the sign-in host picked.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    /** The id token, null unless the options asked for one. */
    public final String e;

    public GoogleSignInAccount(String idToken) {
        this.e = idToken;
    }
}
