package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;

import I0.zza;

import app.views.IncludedLayoutBinding;

/**
 * Pairs the root layout with the included toolbar's binding, both stored as given.
 */
public final class ToolbarBinding implements zza {
    public final IncludedLayoutBinding toolbar;
    public final ConstraintLayout root;

    public ToolbarBinding(ConstraintLayout root, IncludedLayoutBinding toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
