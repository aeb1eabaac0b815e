// Stand-in for the drawer library's profile item (c.g.c.z.k): a profile with the image l, shown
// in the header and, in the header's profile list, as a row with that image.
package c.g.c.z;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.list.model.AbstractListItem;
import app.ui.list.model.interfaces.Profile;

import com.sellalin.tihomirov.vladimir.manosphere.R;

public class k extends AbstractListItem implements Profile {

    public c.g.c.x.d_2 l;

    @Override
    public c.g.c.x.d_2 getIcon() {
        return l;
    }

    @Override
    public View createView(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_drawer_item, parent, false);
        c.g.c.x.d_2.a(l, (ImageView) row.findViewById(R.id.material_drawer_icon), null);
        return row;
    }
}
