package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.FormBinding;

/**
 * View binding of the video search screen (SearchBindingInflater builds it): the search form and the
 * results list.
 */
public final class SearchFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FormBinding form;
    public final RecyclerView rvSearchVideos;

    public SearchFragmentBinding(ConstraintLayout root, FormBinding form, RecyclerView rvSearchVideos) {
        this.root = root;
        this.form = form;
        this.rvSearchVideos = rvSearchVideos;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
