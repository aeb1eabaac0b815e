package app.ui.list.model.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of the drawer list.
 */
public interface ListItem {

    /** Builds the row's view for the list. */
    View createView(ViewGroup parent);
}
