/*
 * Forwards long clicks on list rows to the profile header's long-click listener, passing whether
 * the row is selected as a pin flag. The item is looked up by position through the list
 * controller, whose registered listener must be the header's handler; the result reports whether
 * the click was consumed.
 */
package app.ui.list;

import android.view.View;

import app.ui.adapter.Adapter;
import app.ui.adapter.listeners.OnLongClickListener;
import app.ui.list.model.AbstractListItem;
import app.ui.list.model.interfaces.ListItem;
import app.ui.list.model.interfaces.Profile;

public class ItemLongClickListener implements OnLongClickListener<ListItem> {

    /**
     * Supplies both the item lookup and the registered long-click listener.
     */
    public final ListController       listController;

    @Override
    public boolean onItemLongClick(View v, Adapter adapter, ListItem item, int position) {
        // Stays false when no listener is registered, the header has none, or the item is not a
        // Profile.
        boolean res = false;
        ItemList.OnItemLongClickListener eventListener = listController.itemLongClickListener;
        if (eventListener != null) {
            // Read from the controller by position rather than using the item argument; may be
            // null.
            final ListItem listItem = listController.getItem(position);
            // The registered listener is the header's handler; forward profile long clicks to it
            final ProfileHeader.ItemLongClickHandler handler = (ProfileHeader.ItemLongClickHandler)eventListener;
            if (handler.header.profileLongClickListener != null) {
                boolean isPin = false;
                // A selected item is treated as pinned.
                if (listItem != null && ((AbstractListItem)listItem).selected) {
                    isPin = true;
                }
                if (listItem != null && listItem instanceof Profile) {
                    res = handler.header.profileLongClickListener.onProfileLongClick(v, (Profile)listItem, isPin);
                }
            }
        }
        return res;
    }

    public ItemLongClickListener(ListController listController) {
        this.listController = listController;
    }
}
