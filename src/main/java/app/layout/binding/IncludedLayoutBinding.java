package app.layout.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included loading panel. The panel's root is its container conMain, so bind looks
 * up no child; the include's id replaces the root's own id.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final ConstraintLayout conMain;

    public final ConstraintLayout root;

    public IncludedLayoutBinding(ConstraintLayout root, ConstraintLayout conMain) {
        this.root = root;
        this.conMain = conMain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds an included view; its root must be a ConstraintLayout.
     */
    public static IncludedLayoutBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new IncludedLayoutBinding(constraintLayout, constraintLayout);
    }
}
