package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.listeners.OnLongClickListener;
import app.ui.list.ItemList;
import app.ui.list.model.AbstractListItem;
import app.ui.list.model.interfaces.ListItem;
import c.g.a.o.c_2;
import c.g.a.s.e_2;

/**
 * The drawer list's adapter: shows the rows of its item adapters one after another, in the order
 * they were added, and reports clicks and long clicks on them.
 */
public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<c_2<ListItem, ListItem>> itemAdapters = new ArrayList<>();
    public ItemList.OnItemClickListener onClickListener;
    public OnLongClickListener<ListItem> onLongClickListener;

    /** Shows the item adapter's rows after those of the item adapters added before it. */
    public void addAdapter(c_2<ListItem, ListItem> itemAdapter) {
        itemAdapter.a = this;
        itemAdapter.b = itemAdapters.size();
        ((e_2) itemAdapter.c_4).a = this;
        itemAdapters.add(itemAdapter);
    }

    public ListItem getItem(int position) {
        for (c_2<ListItem, ListItem> itemAdapter : itemAdapters) {
            List<Object> rows = ((e_2) itemAdapter.c_4).b;
            if (position < rows.size()) {
                return (ListItem) rows.get(position);
            }
            position -= rows.size();
        }
        return null;
    }

    /** The number of rows before those of the item adapter with the given order. */
    public int f(int order) {
        int count = 0;
        for (c_2<ListItem, ListItem> itemAdapter : itemAdapters) {
            if (itemAdapter.b < order) {
                count += ((e_2) itemAdapter.c_4).b.size();
            }
        }
        return count;
    }

    /** Tells the list that count rows from start were removed. */
    public void b(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }

    @Override
    public int getItemCount() {
        return f(Integer.MAX_VALUE);
    }

    @Override
    public long getItemId(int position) {
        return ((AbstractListItem) getItem(position)).a;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) { };
        row.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                onClickListener.a(v, position, getItem(position));
            }
        });
        row.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return onLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onLongClickListener.onItemLongClick(v, this, getItem(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout row = (FrameLayout) holder.itemView;
        row.removeAllViews();
        View view = getItem(position).createView(row);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        row.addView(view);
    }
}
