// Stand-in for the Google sign-in client (shrunk c.f.b.a.b.a.d.c_2): the context, the options, and
// which sign-in implementation the device offers (c(): 1 fallback, 2 Google Play services, 3 none).
package c.f.b.a.b.a.d;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class c_2 {

    public final Context a;
    public final GoogleSignInOptions c_4;

    public c_2(Context context, GoogleSignInOptions options) {
        this.a = context;
        this.c_4 = options;
    }

    /** The stand-in sign-in host is always there: Google Play services. */
    public int c() {
        return 2;
    }
}
