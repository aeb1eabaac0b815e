// Stand-in for the drawer library's colour holder (c.g.c.x.b_2): a colour a, or the theme's
// attribute, or a colour resource.
package c.g.c.x;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class b_2 {

    public int a;

    /** The holder's colour; without one the theme's attr, else the colour resource. */
    public static int a(b_2 holder, Context context, int attr, int colorRes) {
        if (holder != null) {
            return holder.a;
        }
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return ContextCompat.getColor(context, colorRes);
    }
}
