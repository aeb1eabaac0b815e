// Stand-in for the drawer library's default item list (c.g.a.s.e_2): the rows b of an item
// adapter and the adapter a that shows them.
package c.g.a.s;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.Adapter;

public class e_2 extends d_2 {

    public Adapter a;
    public final List<Object> b = new ArrayList<>();
}
