/*
 * Wraps a ConstraintLayout root that holds one included layout, whose views are reached through
 * the nested IncludedLayoutBinding.
 */
package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.layout.binding.IncludedLayoutBinding;

public final class ToolbarBinding implements ViewBinding {
    /**
     * This is a child binding object, not a view.
     */
    public final IncludedLayoutBinding toolbar;
    public final ConstraintLayout root;

    public ToolbarBinding(ConstraintLayout root, IncludedLayoutBinding toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
