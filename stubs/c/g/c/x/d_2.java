// Stand-in for the drawer library's image holder (c.g.c.x.d_2): a drawable resource.
package c.g.c.x;

import android.widget.ImageView;

public class d_2 {

    public final int a;

    public d_2(int a) {
        this.a = a;
    }

    /** Shows the holder's image in the view; false when there is no holder or view. */
    public static boolean a(d_2 holder, ImageView view, String tag) {
        if (holder == null || view == null) {
            return false;
        }
        view.setImageResource(holder.a);
        return true;
    }
}
