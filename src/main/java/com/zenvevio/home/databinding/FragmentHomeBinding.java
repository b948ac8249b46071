/*
 * Wraps the views of the Home layout. inflate builds the tree with no parent, then finds the list,
 * the error state, the offline state and the loading overlay in that order. It wraps the two state
 * views with StateBinding.bind and the overlay with RootViewBinding. StateBinding then finds a
 * message and a try-again button inside each state view. The first child that is missing ends the
 * build with a NullPointerException naming that ID.
 */
package com.zenvevio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.RootViewBinding;

import com.zenvevio.home.R;

/**
 * View binding of the Home screen (fragment_home): the content list, the error and offline states
 * with their "Try again" buttons, and the loading overlay.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final StateBinding errorState;
    public final StateBinding offlineState;
    /**
     * Holds the loading_state view, wrapped in RootViewBinding.
     */
    public final RootViewBinding threeText;

    public FragmentHomeBinding(FrameLayout root, RecyclerView recyclerView, StateBinding errorState,
            StateBinding offlineState, RootViewBinding threeText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.errorState = errorState;
        this.offlineState = offlineState;
        this.threeText = threeText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * This class has no bind(View), so the layout can only be bound through inflate. The tree is
     * not attached to a parent, so the caller must add getRoot().
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        // id always holds the ID being looked up, so the exception names the first view not found.
        // A layout without offline_state fails with that name even though the list and error state
        // were found.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.error_state;
            View errorState = ViewBindings.findChildViewById(view, id);
            if (errorState != null) {
                id = R.id.offline_state;
                View offlineState = ViewBindings.findChildViewById(view, id);
                if (offlineState != null) {
                    id = R.id.loading_state;
                    View loading = ViewBindings.findChildViewById(view, id);
                    if (loading != null) {
                        // Either StateBinding.bind call can throw its own NullPointerException if
                        // a state view lacks message or try_again.
                        return new FragmentHomeBinding((FrameLayout) view, recyclerView, StateBinding.bind(errorState),
                                StateBinding.bind(offlineState), new RootViewBinding(loading));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** An error or offline state: its message and its "Try again" button. */
    public static final class StateBinding implements ViewBinding {
        public final View root;
        public final TextView message;
        public final Button tryAgain;

        public StateBinding(View root, TextView message, Button tryAgain) {
            this.root = root;
            this.message = message;
            this.tryAgain = tryAgain;
        }

        @Override
        public View getRoot() {
            return root;
        }

        /**
         * Searches only inside the given state view, not the whole screen. That is how the error
         * and offline states can each carry children with the same message and try_again IDs.
         */
        public static StateBinding bind(View view) {
            int id = R.id.message;
            TextView message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.try_again;
                Button tryAgain = ViewBindings.findChildViewById(view, id);
                if (tryAgain != null) {
                    return new StateBinding(view, message, tryAgain);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
