package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.state.binding.ErrorStateBinding;

/**
 * View binding of one programs tab (ProgramsListBindingInflater builds it): the error layout, the
 * programs list and the spacer text shown on the first tab.
 */
public final class ProgramsListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ErrorStateBinding errorLayout;
    public final RecyclerView recyclerView;
    public final TextView tvForSmoothCarousalScrollIssue;

    public ProgramsListBinding(ConstraintLayout root, ErrorStateBinding errorLayout, RecyclerView recyclerView,
            TextView tvForSmoothCarousalScrollIssue) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.tvForSmoothCarousalScrollIssue = tvForSmoothCarousalScrollIssue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
