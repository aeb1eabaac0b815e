package app.ui.list;

import android.view.View;

import app.ui.list.model.interfaces.ListItem;

/**
 * The built drawer, as the activity keeps it.
 */
public class ItemList {

    public final ListController a;

    public ItemList(ListController a) {
        this.a = a;
    }

    /** Closes the drawer. */
    public void a() {
        a.q_2.closeDrawer(a.x.intValue());
    }

    /** Told when a row of the drawer list is tapped; false lets the drawer close. */
    public interface OnItemClickListener {
        boolean a(View view, int position, ListItem item);
    }

    /**
     * The drawer list's long-click listener, set while the list shows rows that handle long
     * clicks: ItemLongClickListener hands those on through it.
     */
    public interface OnItemLongClickListener {
    }
}
