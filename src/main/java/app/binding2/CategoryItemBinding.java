/*
 * Holds a program tile's root, image and title views. It does no lookup of its own, so it is built
 * only from views already found, and getRoot returns the ConstraintLayout it was given.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a program tile (ProgramsHolder looks its views up).
 */
public final class CategoryItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView programsImage;
    public final TextView title;

    public CategoryItemBinding(ConstraintLayout root, ImageView programsImage, TextView title) {
        this.root = root;
        this.programsImage = programsImage;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
