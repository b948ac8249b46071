/*
 * Binding with no child views; it only stores the ConstraintLayout root and returns it from
 * getRoot.
 */
package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutRootBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LayoutRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
