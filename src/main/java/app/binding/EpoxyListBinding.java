/*
 * Holds the root ConstraintLayout of a list screen, its EpoxyRecyclerView and a nested
 * FormBinding. The constructor only stores the given references, so the caller must supply views
 * that have already been found.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class EpoxyListBinding implements ViewBinding {
    public final EpoxyRecyclerView epoxyList;
    public final FormBinding form;
    public final ConstraintLayout rootLayout;

    public EpoxyListBinding(ConstraintLayout rootLayout, EpoxyRecyclerView epoxyList, FormBinding form) {
        this.rootLayout = rootLayout;
        this.epoxyList = epoxyList;
        this.form = form;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
