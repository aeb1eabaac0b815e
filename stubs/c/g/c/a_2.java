// Stand-in for the drawer library's account header (c.g.c.a_2): holds the built ProfileHeader,
// and declares the listener c_2 for taps (a) and long presses (b) on the current profile's image.
package c.g.c;

import android.view.View;

import app.ui.list.ProfileHeader;
import app.ui.list.model.interfaces.Profile;

public class a_2 {

    public final ProfileHeader a;

    public a_2(ProfileHeader a) {
        this.a = a;
    }

    public interface c_2 {
        boolean a(View view, Profile profile, boolean current);

        boolean b(View view, Profile profile, boolean current);
    }
}
