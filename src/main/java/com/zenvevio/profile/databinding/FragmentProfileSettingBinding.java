/*
 * Binds the three required views of the settings screen's inflated layout. inflate creates a
 * detached tree and looks for the list, the version text and the loading panel in that order. It
 * builds the binding only when all three exist; the first missing one stops the chain, and its id
 * names the failure.
 */
package com.zenvevio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zenvevio.profile.R;

import app.layout.binding.IncludedLayoutBinding;

/**
 * The view binding of layout fragment_profile_setting: the settings list, the app version under it and the
 * loading panel. The fragment names the list itemList and the version text emptyText.
 */
public final class FragmentProfileSettingBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final EpoxyRecyclerView rvProfileSettings;
    public final TextView appVersion;
    /**
     * Not the bare loading view but the binding IncludedLayoutBinding.bind built from the view
     * found under loading_view.
     */
    public final IncludedLayoutBinding loadingState;

    public FragmentProfileSettingBinding(ConstraintLayout rootView, EpoxyRecyclerView rvProfileSettings, TextView appVersion,
            IncludedLayoutBinding loadingState) {
        this.rootView = rootView;
        this.rvProfileSettings = rvProfileSettings;
        this.appVersion = appVersion;
        this.loadingState = loadingState;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public EpoxyRecyclerView getItemList() {
        return rvProfileSettings;
    }

    public TextView getEmptyText() {
        return appVersion;
    }

    public static FragmentProfileSettingBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach, so the caller places getRoot() in its own container.
        View root = inflater.inflate(R.layout.fragment_profile_setting, null, false);
        int id = R.id.rv_profile_settings;
        EpoxyRecyclerView list = ViewBindings.findChildViewById(root, id);
        if (list != null) {
            id = R.id.app_version;
            TextView version = ViewBindings.findChildViewById(root, id);
            if (version != null) {
                // The id is loading_view although the field is loadingState, so an error from the
                // throw below names loading_view.
                id = R.id.loading_view;
                View loading = ViewBindings.findChildViewById(root, id);
                if (loading != null) {
                    // The cast assumes the layout's top element is a ConstraintLayout.
                    return new FragmentProfileSettingBinding((ConstraintLayout) root, list, version, IncludedLayoutBinding.bind(loading));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
