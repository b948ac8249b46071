/*
 * Holds the root ConstraintLayout of a list page, a nested ErrorStateBinding, its RecyclerView and
 * a TextView. The constructor stores these four as given. progressBar is the only field that is
 * neither final nor set by the constructor, so it stays null until other code assigns it.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.state.binding.ErrorStateBinding;

public final class RecyclerBinding implements ViewBinding {
    public final ErrorStateBinding errorLayout;
    public final RecyclerView list;
    /**
     * Set from the constructor's title argument.
     */
    public final TextView tvForSmoothCarousalScrollIssue;
    public final ConstraintLayout rootLayout;
    // The first page's loading panel, where the layout has one (the lifestyle posts page).
    public android.view.View progressBar;

    public RecyclerBinding(ConstraintLayout rootLayout, ErrorStateBinding header, RecyclerView list, TextView title) {
        this.rootLayout = rootLayout;
        this.errorLayout = header;
        this.list = list;
        this.tvForSmoothCarousalScrollIssue = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
