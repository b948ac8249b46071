/*
 * Gives callers direct references to the profile layout's child views so they skip repeated
 * lookups. The static inflate method builds the view tree with no parent, then looks up twelve
 * required children one after another. Each lookup must succeed before the next is tried, and the
 * constructor runs only when all twelve are found. The constructor stores the views in final
 * public fields, and getRoot, getItemList and getAvatarImage return some of those fields under
 * other names. The included panel is not kept as a bare view: it is passed through
 * IncludedLayoutBinding.bind first.
 */
package com.zenvevio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zenvevio.profile.R;

import app.layout.binding.IncludedLayoutBinding;

/**
 * The view binding of layout fragment_profile (the profile tab): the cover, the member's picture (userImage,
 * the helpers' avatarImage) with its progress and camera button, name, membership line, settings icon, the
 * tabs, the list (rvProfile, the fragment's itemList) and the loading panel (emptyState).
 */
public final class FragmentProfileBinding implements ViewBinding {

    /**
     * Typed as MotionLayout because inflate casts the inflated root to it. getRoot hands out this
     * same instance, so whoever shows this binding shows the motion container itself.
     */
    private final MotionLayout rootView;
    public final ImageView coverImage;
    public final ImageView thirdImage;
    public final ImageView userImage;
    public final ProgressBar progress;
    public final FloatingActionButton fabPhoto;
    public final ImageView topImage;
    public final TextView txtUserName;
    public final ImageView secondImage;
    public final TextView membership;
    public final TabLayout tabLayout;
    public final EpoxyRecyclerView rvProfile;
    /**
     * Holds the binding that IncludedLayoutBinding.bind produced from the included panel's root
     * view, not the view itself.
     */
    public final IncludedLayoutBinding emptyState;

    /**
     * Only stores its arguments and does no null checks of its own. Non-null views are guaranteed
     * only when the binding comes from inflate.
     */
    public FragmentProfileBinding(MotionLayout rootView, ImageView coverImage, ImageView thirdImage, ImageView userImage,
            ProgressBar progress, FloatingActionButton fabPhoto, ImageView topImage, TextView txtUserName,
            ImageView secondImage, TextView membership, TabLayout tabLayout, EpoxyRecyclerView rvProfile,
            IncludedLayoutBinding emptyState) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.thirdImage = thirdImage;
        this.userImage = userImage;
        this.progress = progress;
        this.fabPhoto = fabPhoto;
        this.topImage = topImage;
        this.txtUserName = txtUserName;
        this.secondImage = secondImage;
        this.membership = membership;
        this.tabLayout = tabLayout;
        this.rvProfile = rvProfile;
        this.emptyState = emptyState;
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the rvProfile field itself rather than doing a new lookup, so calling it repeatedly
     * is cheap and always yields the same object.
     */
    public EpoxyRecyclerView getItemList() {
        return rvProfile;
    }

    public ImageView getAvatarImage() {
        return userImage;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the tree is detached and the root's
     * own layout attributes have no parent to apply to. The caller must add getRoot() to its
     * container. Any missing id throws instead of returning a partial binding.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_profile, null, false);
        // id is reassigned before every lookup so that, when one fails, it still holds the id of
        // the missing view. For example, if tab_layout is absent, the throw below names tab_layout
        // even though the nine earlier views were found.
        int id = R.id.cover_image;
        ImageView coverImage = ViewBindings.findChildViewById(root, id);
        if (coverImage != null) {
            id = R.id.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(root, id);
            if (thirdImage != null) {
                id = R.id.user_image;
                ImageView userImage = ViewBindings.findChildViewById(root, id);
                if (userImage != null) {
                    id = R.id.progress;
                    ProgressBar progress = ViewBindings.findChildViewById(root, id);
                    if (progress != null) {
                        id = R.id.fab_photo;
                        FloatingActionButton fabPhoto = ViewBindings.findChildViewById(root, id);
                        if (fabPhoto != null) {
                            id = R.id.top_image;
                            ImageView topImage = ViewBindings.findChildViewById(root, id);
                            if (topImage != null) {
                                id = R.id.txt_user_name;
                                TextView txtUserName = ViewBindings.findChildViewById(root, id);
                                if (txtUserName != null) {
                                    id = R.id.second_image;
                                    ImageView secondImage = ViewBindings.findChildViewById(root, id);
                                    if (secondImage != null) {
                                        id = R.id.membership;
                                        TextView membership = ViewBindings.findChildViewById(root, id);
                                        if (membership != null) {
                                            id = R.id.tab_layout;
                                            TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
                                            if (tabLayout != null) {
                                                id = R.id.rv_profile;
                                                EpoxyRecyclerView rvProfile = ViewBindings.findChildViewById(root, id);
                                                if (rvProfile != null) {
                                                    id = R.id.empty_state;
                                                    // Looked up as a plain View because its concrete
                                                    // type is left to IncludedLayoutBinding.bind, which
                                                    // receives it.
                                                    View emptyState = ViewBindings.findChildViewById(root, id);
                                                    if (emptyState != null) {
                                                        // The cast assumes fragment_profile's top element is
                                                        // a MotionLayout. Any other root type fails here
                                                        // with ClassCastException, not with the missing-view
                                                        // message.
                                                        return new FragmentProfileBinding((MotionLayout) root, coverImage,
                                                                thirdImage, userImage, progress, fabPhoto, topImage, txtUserName,
                                                                secondImage, membership, tabLayout, rvProfile,
                                                                IncludedLayoutBinding.bind(emptyState));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failed id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
