// Stand-in for Google sign-in's GoogleSignInOptions and its builder (shrunk a_2): the scopes asked
// for and whether an id token is wanted for a server client id.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    /** The e-mail scope. */
    public static final String m = "email";
    /** DEFAULT_SIGN_IN: the profile scope, no id token. */
    public static final GoogleSignInOptions q = new a_2().a();

    public final Set<String> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;

    GoogleSignInOptions(Set<String> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static class a_2 {
        /** scopes */
        public Set<String> a = new HashSet<>();
        /** requestIdToken */
        public boolean d;
        /** server client id */
        public String e;

        a_2() {
            a.add("profile");
        }

        public a_2(GoogleSignInOptions options) {
            a.addAll(options.scopes);
            d = options.idTokenRequested;
            e = options.serverClientId;
        }

        /** build */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new HashSet<>(a), d, e);
        }
    }
}
