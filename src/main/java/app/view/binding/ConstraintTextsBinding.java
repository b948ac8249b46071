/*
 * Groups a ConstraintLayout root with its title, subtitle and detail text views. It has no
 * factory, so a caller finds the views itself and passes them to the constructor, and getRoot
 * returns the root given there.
 */
package app.view.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextsBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final TextView detailView;

    public final TextView subtitleView;

    public final TextView titleView;

    public ConstraintTextsBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView detailView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
