package com.zenvevio.playlistdetail.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.layout.binding.IncludedLayoutBinding;
import app.state.binding.ErrorStateBinding;

/**
 * View binding of the section screen (FragmentSectionDetailInflater builds it): the error state, the
 * included app bar and the class list.
 */
public final class FragmentSectionDetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final ErrorStateBinding errorState;
    public final IncludedLayoutBinding included;
    public final RecyclerView recyclerView;

    public FragmentSectionDetailBinding(FrameLayout root, ErrorStateBinding errorState, IncludedLayoutBinding included,
            RecyclerView recyclerView) {
        this.root = root;
        this.errorState = errorState;
        this.included = included;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
