// Stand-in for the drawer library's divider item (c.g.c.z.g): a thin line between rows.
package c.g.c.z;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.list.model.AbstractListItem;

import com.sellalin.tihomirov.vladimir.manosphere.R;

public class g extends AbstractListItem {

    @Override
    public View createView(ViewGroup parent) {
        View line = new View(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, parent.getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.topMargin = params.bottomMargin = 8 * height;
        line.setLayoutParams(params);
        line.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.material_drawer_divider));
        return line;
    }
}
