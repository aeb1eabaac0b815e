package app.ui.list.model.interfaces;

/**
 * A profile: shown in the drawer header's image slots and, when the header's selection list is
 * open, as a row of the drawer list.
 */
public interface Profile extends ListItem {

    /** The profile's image. */
    c.g.c.x.d_2 getIcon();
}
