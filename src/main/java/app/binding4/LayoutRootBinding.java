package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;

import I0.zza;

/**
 * Holds only the root layout, stored as given with no null check.
 */
public final class LayoutRootBinding implements zza {
    public final ConstraintLayout root;

    public LayoutRootBinding(ConstraintLayout root) {
        this.root = root;
    }
}
