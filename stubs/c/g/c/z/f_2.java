// Stand-in for the drawer library's container item (c.g.c.z.f_2): a row that shows the view l
// (the account header). Its height k, divider position m and flag n are kept, not drawn.
package c.g.c.z;

import android.view.View;
import android.view.ViewGroup;

import app.ui.list.model.AbstractListItem;

public class f_2 extends AbstractListItem {

    public View l;
    public c.g.c.x.c_2 k;
    public b_2 m = b_2.NONE;
    public boolean n;

    @Override
    public View createView(ViewGroup parent) {
        return l;
    }

    public enum b_2 {
        NONE, TOP
    }
}
