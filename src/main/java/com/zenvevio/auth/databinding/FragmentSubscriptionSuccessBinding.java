/*
 * Holds the root ConstraintLayout and the one action button of the subscription-success layout as
 * final fields, set once by the constructor. getRoot returns the root for the ViewBinding
 * contract.
 */
package com.zenvevio.auth.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_subscription_success (made by
 * app.subscription.options.FragmentSubscriptionSuccessBindingInflater): the button into the app.
 */
public final class FragmentSubscriptionSuccessBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MaterialButton actionButton;

    public FragmentSubscriptionSuccessBinding(ConstraintLayout root, MaterialButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
