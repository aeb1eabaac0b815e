package app.ui.list.model;

import app.ui.list.model.interfaces.ListItem;

/**
 * State shared by the drawer rows: the identifier that the click listener tells them apart by,
 * whether the row can be selected, and whether it is.
 */
public abstract class AbstractListItem implements ListItem {

    /** Identifier; -1 until one is given. */
    public long a = -1L;

    /** Selectable. */
    public boolean e = true;

    public boolean selected;
}
