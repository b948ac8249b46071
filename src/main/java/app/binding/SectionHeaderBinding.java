/*
 * bind looks up the header's two required children in order, title then view_all. It returns a
 * binding only when both exist and throws otherwise.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * View binding of a section header: its title and its "View all" text.
 */
public final class SectionHeaderBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final TextView viewAll;

    public SectionHeaderBinding(View root, TextView title, TextView viewAll) {
        this.root = root;
        this.title = title;
        this.viewAll = viewAll;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SectionHeaderBinding bind(View view) {
        // id always holds the id last searched for, so the single throw below names whichever
        // child was missing. When both are absent it names title, because view_all is then never
        // looked up.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.view_all;
            TextView viewAll = ViewBindings.findChildViewById(view, id);
            if (viewAll != null) {
                return new SectionHeaderBinding(view, title, viewAll);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
