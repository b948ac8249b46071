/*
 * Holds a list screen's RecyclerView together with two nested bindings, an error-state panel and
 * an empty state, under a ConstraintLayout root. The constructor stores the references as given,
 * and getRoot returns rootLayout.
 */
package app.binding3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.IncludedLayoutBinding;
import app.state.binding.ErrorStateBinding;

public final class RecyclerScreenBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Nested binding; its own views are reached through it.
     */
    public final ErrorStateBinding panel;
    public final IncludedLayoutBinding emptyState;
    public final RecyclerView itemList;

    public RecyclerScreenBinding(
        ConstraintLayout rootLayout,
        ErrorStateBinding panel,
        IncludedLayoutBinding emptyState,
        RecyclerView itemList
    ) {
        this.rootLayout = rootLayout;
        this.panel = panel;
        this.emptyState = emptyState;
        this.itemList = itemList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
