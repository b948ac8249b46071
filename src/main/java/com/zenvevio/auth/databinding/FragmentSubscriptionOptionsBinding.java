/*
 * Binds the subscription-options layout. inflate builds the view tree with no parent, looks up
 * nine child ids in a fixed order, casts each view found to its field type and passes them to the
 * constructor; getRoot returns the inflated root. If any id is missing, the build stops with a
 * NullPointerException that names the resource. A layout change that drops or renames one of these
 * views therefore fails at inflation, not later when the view is used.
 */
package com.zenvevio.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvevio.auth.R;

import app.layout.binding.IncludedLayoutBinding;

/**
 * Binding of fragment_subscription_options: the close icon, title, the options list, the checkout block (clCheckout,
 * btnCheckout) or the sign-up block (clSignUp, btnSignUpNow), the restore link and the loading panel.
 */
public final class FragmentSubscriptionOptionsBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final ConstraintLayout clCheckout;
    public final MaterialButton btnCheckout;
    public final ConstraintLayout clSignUp;
    public final MaterialButton btnSignUpNow;
    public final TextView tvLoginLink;
    public final IncludedLayoutBinding includeBinding;

    public FragmentSubscriptionOptionsBinding(ConstraintLayout root, ImageView iconView, TextView titleText,
            RecyclerView recyclerView, ConstraintLayout clCheckout, MaterialButton btnCheckout, ConstraintLayout clSignUp,
            MaterialButton btnSignUpNow, TextView tvLoginLink, IncludedLayoutBinding includeBinding) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.clCheckout = clCheckout;
        this.btnCheckout = btnCheckout;
        this.clSignUp = clSignUp;
        this.btnSignUpNow = btnSignUpNow;
        this.tvLoginLink = tvLoginLink;
        this.includeBinding = includeBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToParent false, so no container's layout params are
     * applied. The caller adds getRoot to its own hierarchy.
     */
    public static FragmentSubscriptionOptionsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_subscription_options, null, false);
        // The position of each id must match the found index used in the constructor call below.
        // For example, inserting a new id at index 2 would make found[2] that new view, and the
        // RecyclerView cast would throw ClassCastException unless every later index moves too.
        int[] ids = {R.id.icon_view, R.id.title_text, R.id.options_list, R.id.cl_checkout, R.id.btn_checkout,
                R.id.cl_sign_up, R.id.btn_sign_up_now, R.id.tv_login_link, R.id.loading_view};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the descendants of view for the id. The first miss
            // throws, so the ids after it are never looked up.
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // getResourceName turns the int id into its package:type/name form, so the message
                // names the layout view that is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to ConstraintLayout without a check, so the layout's top element must
        // be one. The last view found, loading_view, is not stored directly; it is wrapped by
        // IncludedLayoutBinding.bind, so includeBinding gives access to that included layout's own
        // views.
        return new FragmentSubscriptionOptionsBinding((ConstraintLayout) view, (ImageView) found[0], (TextView) found[1],
                (RecyclerView) found[2], (ConstraintLayout) found[3], (MaterialButton) found[4], (ConstraintLayout) found[5],
                (MaterialButton) found[6], (TextView) found[7], IncludedLayoutBinding.bind(found[8]));
    }
}
