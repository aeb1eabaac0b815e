// Stand-in for the drawer library's dimension holder (c.g.c.x.c_2): a size in px.
package c.g.c.x;

import android.content.Context;

public class c_2 {

    public int a;

    public int a(Context context) {
        return a;
    }
}
