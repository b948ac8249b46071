/*
 * Holds the three views of a collection tile so a holder can reach them without repeated lookups;
 * the constructor only stores the given references, and getRoot hands back the same root it was
 * given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a collection tile (CategoryItemHolder looks its views up).
 */
public final class CategoryItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView categoryImage;
    public final TextView categoryName;

    public CategoryItemBinding(ConstraintLayout root, ImageView categoryImage, TextView categoryName) {
        this.root = root;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
