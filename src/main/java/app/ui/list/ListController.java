package app.ui.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.Adapter;
import app.ui.list.model.AbstractListItem;
import app.ui.list.model.interfaces.ListItem;
import b.u.w;
import c.g.a.o.c_2;
import c.g.a.s.e_2;
import c.g.c.z.f_2;

import com.sellalin.tihomirov.vladimir.manosphere.R;

/**
 * Builds the navigation drawer from its fields: a DrawerLayout around the activity's content
 * view, a slider with the account header and the list of items, and the toolbar's hamburger.
 */
public class ListController {

    public Activity d;
    /** The activity's content view, which the drawer wraps. */
    public ViewGroup f;
    public LinearLayoutManager e;
    public Toolbar k;
    /** Stable ids for the list. */
    public boolean V;
    public c.g.c.a_2 y;
    /** The account header stays above the list instead of being its first row. */
    public boolean z;
    /** Header rows and the drawer items. */
    public final c_2<ListItem, ListItem> X = new c_2<>();
    public final c_2<ListItem, ListItem> Y = new c_2<>();
    public ItemList.OnItemClickListener j0;
    /** Saved state; the DrawerLayout restores its own through its view id. */
    public Bundle q0;
    public boolean m0;
    public boolean n0;
    public final Ids g = new Ids();

    /** Set by a(): the layout, its slider with the list, the list's adapter. */
    public DrawerLayout q_2;
    public ViewGroup r_2;
    public RecyclerView U;
    public Adapter W;
    public Integer x = GravityCompat.START;

    public ItemList.OnItemLongClickListener itemLongClickListener;
    private List<Object> items;

    public ItemList a() {
        View content = f.getChildAt(0);
        f.removeView(content);
        q_2 = new DrawerLayout(d);
        q_2.setId(R.id.material_drawer_layout);
        q_2.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        r_2 = (ViewGroup) d.getLayoutInflater().inflate(R.layout.material_drawer_slider, q_2, false);
        q_2.addView(r_2, new DrawerLayout.LayoutParams(w.b(d), ViewGroup.LayoutParams.MATCH_PARENT, x));
        f.addView(q_2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ItemList result = new ItemList(this);
        if (y != null) {
            ProfileHeader header = y.a;
            header.X = result;
            if (z) {
                r_2.addView(header.T, 0);
            } else {
                f_2 headerItem = new f_2();
                headerItem.l = header.T;
                headerItem.n = header.C;
                headerItem.m = header.B ? f_2.b_2.TOP : f_2.b_2.NONE;
                X.a(new ListItem[]{headerItem});
            }
        }
        g.a(rows(X).toArray(new ListItem[0]));
        g.a(rows(Y).toArray(new ListItem[0]));

        W = new Adapter();
        W.addAdapter(X);
        W.addAdapter(Y);
        W.setHasStableIds(V);
        // A listener that returns false leaves the default: the drawer closes.
        W.onClickListener = (view, position, item) -> {
            if (j0 == null || !j0.a(view, position, item)) {
                result.a();
            }
            return true;
        };
        W.onLongClickListener = new ItemLongClickListener(this);
        U = r_2.findViewById(R.id.material_drawer_recycler_view);
        U.setLayoutManager(e);
        U.setAdapter(W);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(d, q_2, k, R.string.material_drawer_open, R.string.material_drawer_close);
        q_2.addDrawerListener(toggle);
        toggle.syncState();
        return result;
    }

    /**
     * Shows the given rows in place of the drawer items, with the long-click listener for them;
     * null shows the drawer items again.
     */
    public void a(List<? extends ListItem> shownRows, ItemList.OnItemLongClickListener longClickListener) {
        List<Object> shown = rows(Y);
        if (items == null) {
            items = new ArrayList<>(shown);
        }
        shown.clear();
        shown.addAll(shownRows != null ? shownRows : items);
        if (shownRows == null) {
            items = null;
        }
        g.a(shown.toArray(new ListItem[0]));
        itemLongClickListener = longClickListener;
        W.notifyDataSetChanged();
    }

    public ListItem getItem(int position) {
        return W.getItem(position);
    }

    private static List<Object> rows(c_2<ListItem, ListItem> itemAdapter) {
        return ((e_2) itemAdapter.c_4).b;
    }

    /** Gives rows without an identifier (-1) one of their own, so that stable ids stay unique. */
    public static class Ids {
        private long next = -2;

        public void a(ListItem... rows) {
            for (ListItem row : rows) {
                if (((AbstractListItem) row).a == -1) {
                    ((AbstractListItem) row).a = next--;
                }
            }
        }
    }
}
