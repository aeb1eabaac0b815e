// Stand-in for Firebase's Google credential (shrunk c.f.c.j.s): the Google id token handed to
// FirebaseAuth's credential sign-in (the access token is not used by the stand-in).
package c.f.c.j;

import c.f.b.a.b.a.d.f.h;

public class s {

    private final String idToken;

    public s(String idToken, String accessToken) {
        this.idToken = idToken;
    }

    /** The e-mail address the id token was issued for, or null when it names none. */
    public String email() {
        return h.emailOf(idToken);
    }
}
