// Stand-in for the Google sign-in host (shrunk c.f.b.a.b.a.d.f.h): there is no Google account
// picker here. a(Context, options) is the request intent; the host's answer is built with
// signedIn(request, email) or cancelled(), and a(Intent) reads it back. The extras:
// "statusCode"/"statusMessage" (0 is success), "email" and "idToken" (only when the request
// asked for an id token; it is "id-token:" + email, which emailOf reads back).
package c.f.b.a.b.a.d.f;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import c.f.b.a.b.a.d.e_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class h {

    private static final String TOKEN_PREFIX = "id-token:";

    public static final Logger a = new Logger();

    public static class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }

    /** The sign-in request; it carries the server client id when an id token is wanted. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage("com.google.android.gms");
        if (options.idTokenRequested) {
            intent.putExtra("serverClientId", options.serverClientId);
        }
        return intent;
    }

    /** The host's answer when the user picked the account of this e-mail address. */
    public static Intent signedIn(Intent request, String email) {
        Intent result = new Intent().putExtra("statusCode", 0).putExtra("email", email);
        if (request.getStringExtra("serverClientId") != null) {
            result.putExtra("idToken", TOKEN_PREFIX + email);
        }
        return result;
    }

    /** The host's answer when the user backed out. */
    public static Intent cancelled() {
        return new Intent().putExtra("statusCode", 12501).putExtra("statusMessage", "Sign in cancelled");
    }

    /** The result the host sent back, or null when it sent none. */
    public static e_2 a(Intent data) {
        if (data == null || !data.hasExtra("statusCode")) {
            return null;
        }
        Status status = new Status(data.getIntExtra("statusCode", 8), data.getStringExtra("statusMessage"));
        GoogleSignInAccount account = data.hasExtra("email") ? new GoogleSignInAccount(
                data.getStringExtra("idToken")) : null;
        return new e_2(account, status);
    }

    /** The e-mail address an id token of this host was issued for, or null. */
    public static String emailOf(String idToken) {
        return idToken != null && idToken.startsWith(TOKEN_PREFIX) ? idToken.substring(TOKEN_PREFIX.length()) : null;
    }
}
