package app.ui.adapter.listeners;

import android.view.View;

import app.ui.adapter.Adapter;

/**
 * Told when a row of an {@link Adapter} is long-clicked; true consumes the long click.
 */
public interface OnLongClickListener<Item> {

    boolean onItemLongClick(View v, Adapter adapter, Item item, int position);
}
