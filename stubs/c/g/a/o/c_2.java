// Stand-in for the drawer library's item adapter (c.g.a.o.c_2): one block of rows of the drawer
// list (its header rows or its items), shown by app.ui.adapter.Adapter in order b.
package c.g.a.o;

import java.util.Collections;

import app.ui.adapter.Adapter;
import c.g.a.s.d_2;
import c.g.a.s.e_2;

public class c_2<Model, Item> {

    /** The adapter that shows the rows, once the drawer is built. */
    public Adapter a;
    /** Order among the adapter's blocks. */
    public int b;
    /** The rows. */
    public d_2 c_4 = new e_2();

    /** Adds the rows at the end of the block. */
    public c_2<Model, Item> a(Item[] items) {
        e_2 rows = (e_2) c_4;
        int start = a == null ? 0 : a.f(b) + rows.b.size();
        Collections.addAll(rows.b, items);
        if (a != null) {
            a.notifyItemRangeInserted(start, items.length);
        }
        return this;
    }
}
