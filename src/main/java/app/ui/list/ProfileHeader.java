package app.ui.list;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.List;

import app.ui.list.model.AbstractListItem;
import app.ui.list.model.interfaces.Profile;

/**
 * The drawer's account header: the views and profiles that the activity sets up, and what they
 * do: the current profile's image, the small images of the others, and the name section that
 * shows the profiles in the drawer list.
 */
public class ProfileHeader {

    public Activity q_2;
    /** Translucent status bar: the header is pushed below it. */
    public boolean D;
    /** Compact header layout. */
    public boolean r;
    /** Background image and its scale type. */
    public c.g.c.x.d_2 E;
    public ImageView.ScaleType F;
    /** Told when the current profile's image is tapped (a) or long-pressed (b). */
    public c.g.c.a_2.c_2 P;
    public OnProfileLongClickListener profileLongClickListener;
    public List<Profile> U;
    /** The current profile and the three shown small. */
    public Profile k;
    public Profile l;
    public Profile m;
    public Profile n;
    /** The drawer, once it is built with this header. */
    public ItemList X;
    public Bundle Y;
    /** Header height; null gives the default. */
    public c.g.c.x.c_2 v;
    public Typeface s_2;
    public Typeface t;
    public Typeface u;
    /** Divider above the header row, and the header row's flag. */
    public boolean B;
    public boolean C;

    /** The header view, its account section and its name section. */
    public View T;
    public View a;
    public View d;
    public ImageView b_4;
    public ImageView e;
    public BezelImageView c_4;
    public BezelImageView h;
    public BezelImageView i;
    public BezelImageView j;
    public TextView f;
    public TextView g;
    /** Background resource of the name section. */
    public int p;
    public boolean selectionListShown;

    /** With on, the name section shows the selectable background and toggles the profile list. */
    public void a(Profile profile, boolean on) {
        d.setBackgroundResource(on ? p : 0);
        d.setOnClickListener(on ? view -> toggleSelectionList() : null);
        d.setClickable(on);
    }

    /** Shows the current profile's image, tied to P, and the others in the small slots. */
    public void a() {
        show(k, c_4);
        show(l, h);
        show(m, i);
        show(n, j);
        c_4.setOnClickListener(view -> {
            if (P != null) {
                P.a(view, k, true);
            }
        });
        c_4.setOnLongClickListener(view -> P != null && P.b(view, k, true));
    }

    /** Makes the profile the current one; the current one takes its small slot. */
    public void a(Profile profile) {
        if (profile == k) {
            return;
        }
        if (l == profile) {
            l = k;
        } else if (m == profile) {
            m = k;
        } else if (n == profile) {
            n = k;
        }
        k = profile;
        a();
    }

    /**
     * Shows the profiles in the drawer list, the current one selected, where long clicks reach
     * profileLongClickListener; or the drawer items again.
     */
    public void toggleSelectionList() {
        if (X == null) {
            return;
        }
        selectionListShown = !selectionListShown;
        for (Profile profile : U) {
            ((AbstractListItem) profile).selected = profile == k;
        }
        X.a.a(selectionListShown ? U : null, selectionListShown ? new ItemLongClickHandler(this) : null);
    }

    private static void show(Profile profile, ImageView view) {
        if (view != null) {
            view.setVisibility(profile == null ? View.GONE : View.VISIBLE);
            c.g.c.x.d_2.a(profile == null ? null : profile.getIcon(), view, null);
        }
    }

    /** Told when a profile row of the drawer list is long-clicked; current: it is the selected one. */
    public interface OnProfileLongClickListener {
        boolean onProfileLongClick(View view, Profile profile, boolean current);
    }

    /** The drawer list's long-click listener while it shows this header's profiles. */
    public static class ItemLongClickHandler implements ItemList.OnItemLongClickListener {
        public final ProfileHeader header;

        public ItemLongClickHandler(ProfileHeader header) {
            this.header = header;
        }
    }
}
