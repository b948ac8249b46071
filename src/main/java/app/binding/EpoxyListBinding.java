package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import I0.zza;

/**
 * Holds an EpoxyRecyclerView and a nested form binding under a ConstraintLayout root.
 */
public final class EpoxyListBinding implements zza {
    public final EpoxyRecyclerView epoxyList;
    public final FormBinding form;
    public final ConstraintLayout rootLayout;

    public EpoxyListBinding(ConstraintLayout rootLayout, EpoxyRecyclerView epoxyList, FormBinding form) {
        this.rootLayout = rootLayout;
        this.epoxyList = epoxyList;
        this.form = form;
    }

}
