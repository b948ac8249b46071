/*
 * Keeps references to a scrolling list screen's views: an empty-state text, a nested loading-state
 * binding and a RecyclerView. The constructor stores them unchecked, and getRoot returns the
 * NestedScrollView passed first.
 */
package app.binding3;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.IncludedLayoutBinding;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollView scrollView;
    public final TextView emptyText;
    /**
     * Nested binding; its own views are reached through it.
     */
    public final IncludedLayoutBinding loadingState;
    public final RecyclerView itemList;

    public ListScreenBinding(
        NestedScrollView scrollView,
        TextView emptyText,
        IncludedLayoutBinding loadingState,
        RecyclerView itemList
    ) {
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.loadingState = loadingState;
        this.itemList = itemList;
    }

    @Override
    public NestedScrollView getRoot() {
        return scrollView;
    }
}
