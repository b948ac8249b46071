/*
 * Binds the Explore screen's inflated layout to typed fields, so callers reach its views without
 * repeated lookups. inflate builds the view tree, then finds each required child in a fixed order.
 * It stops at the first child that is absent and throws with that view's resource name. When all
 * seven are found, it groups them into the four small holder classes and the outer binding. The
 * holders only carry references, so every field stays non-null for the binding's lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.explore.R;

/**
 * View binding of the Explore screen (fragment_explore): the class list, the filter button, the
 * filter panel (its header, its list and its apply button) and the loading indicator.
 */
public final class FragmentExploreBinding implements ViewBinding {
    /**
     * The inflated layout's top view. inflate casts it to FrameLayout, so fragment_explore must
     * have a FrameLayout at its root or that cast throws ClassCastException.
     */
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LayoutHeader layoutHeader;
    public final LayoutFilterButton layoutFilterButton;
    public final LayoutFilter layoutFilter;
    public final LoadingLayout loadingLayout;

    public FragmentExploreBinding(FrameLayout root, RecyclerView recyclerView, LayoutHeader layoutHeader,
            LayoutFilterButton layoutFilterButton, LayoutFilter layoutFilter, LoadingLayout loadingLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.layoutHeader = layoutHeader;
        this.layoutFilterButton = layoutFilterButton;
        this.layoutFilter = layoutFilter;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to its own
     * container; the root's layout params are not resolved against any parent here.
     */
    public static FragmentExploreBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_explore, null, false);
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names exactly that view. For example, a missing filter_close leaves id
        // at filter_close, and the message reports it even if later views are also missing.
        int id = R.id.video_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.filter_button;
            View filterButton = ViewBindings.findChildViewById(view, id);
            if (filterButton != null) {
                id = R.id.filter_container;
                View filterContainer = ViewBindings.findChildViewById(view, id);
                if (filterContainer != null) {
                    id = R.id.filter_close;
                    ImageView close = ViewBindings.findChildViewById(view, id);
                    if (close != null) {
                        id = R.id.filter_list;
                        RecyclerView filterList = ViewBindings.findChildViewById(view, id);
                        if (filterList != null) {
                            id = R.id.filter_apply;
                            Button apply = ViewBindings.findChildViewById(view, id);
                            if (apply != null) {
                                id = R.id.loading_progress;
                                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                                if (progress != null) {
                                    // Reached only when all seven lookups returned non-null views;
                                    // the filter panel's close image is the one view placed in
                                    // LayoutHeader.
                                    return new FragmentExploreBinding((FrameLayout) view, recyclerView,
                                            new LayoutHeader(close), new LayoutFilterButton(filterButton),
                                            new LayoutFilter(filterContainer, filterList, apply), new LoadingLayout(progress));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed nested check falls through to here; getResourceName turns the integer id
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The filter panel's header: its close image. */
    public static final class LayoutHeader {
        /**
         * The close image found under filter_close.
         */
        public final ImageView imageView;

        public LayoutHeader(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /** The button that opens the filter panel. */
    public static final class LayoutFilterButton {
        /**
         * Kept as a plain View, so any view type under filter_button is accepted.
         */
        public final View root;

        public LayoutFilterButton(View root) {
            this.root = root;
        }
    }

    /** The filter panel: its container, its list of filter categories and its apply button. */
    public static final class LayoutFilter {
        /**
         * Kept as a plain View, so any view type under filter_container is accepted.
         */
        public final View filterContainer;
        public final RecyclerView filterList;
        public final Button applyButton;

        public LayoutFilter(View filterContainer, RecyclerView filterList, Button applyButton) {
            this.filterContainer = filterContainer;
            this.filterList = filterList;
            this.applyButton = applyButton;
        }
    }

    /** The loading indicator. */
    public static final class LoadingLayout {
        /**
         * The ProgressBar found under loading_progress.
         */
        public final ProgressBar loadingProgress;

        public LoadingLayout(ProgressBar loadingProgress) {
            this.loadingProgress = loadingProgress;
        }
    }
}
