package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a filter category row: the row, its expand arrow and its title.
 */
public final class IconTextBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView arrow;
    public final TextView title;

    public IconTextBinding(ConstraintLayout container, ImageView arrow, TextView title) {
        this.container = container;
        this.arrow = arrow;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}
