// Stand-in for the drawer library's primary item (c.g.c.z.l): a row with an icon and a name.
package c.g.c.z;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.list.model.AbstractListItem;

import com.sellalin.tihomirov.vladimir.manosphere.R;

public class l extends AbstractListItem {

    private int name;
    private int icon;

    /** Name string resource. */
    public l b(int name) {
        this.name = name;
        return this;
    }

    /** Icon drawable resource. */
    public l a(int icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public View createView(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_drawer_item, parent, false);
        ((TextView) row.findViewById(R.id.material_drawer_name)).setText(name);
        ((ImageView) row.findViewById(R.id.material_drawer_icon)).setImageResource(icon);
        return row;
    }
}
