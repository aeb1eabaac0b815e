// Stand-in for Google sign-in's GoogleSignInResult (shrunk c.f.b.a.b.a.d.e_2): a status and,
// on success, the account.
package c.f.b.a.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class e_2 {

    public final Status c;
    private final GoogleSignInAccount account;

    public e_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.c = status;
    }

    public GoogleSignInAccount a() {
        return account;
    }
}
