package app.binding3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.IncludedLayoutBinding;
import errorstate.ErrorStateBinding;

/**
 * Holds the views of the watch-history screen (fragment_watch_history): the empty state and the loading panel
 * (nested bindings) and the list. WatchHistoryBindingInflater builds it.
 */
public final class FragmentWatchHistoryBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ErrorStateBinding emptyState;
    public final IncludedLayoutBinding panel;
    public final RecyclerView rvWatchHistory;

    public FragmentWatchHistoryBinding(
        ConstraintLayout root,
        ErrorStateBinding emptyState,
        IncludedLayoutBinding panel,
        RecyclerView rvWatchHistory
    ) {
        this.root = root;
        this.emptyState = emptyState;
        this.panel = panel;
        this.rvWatchHistory = rvWatchHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
