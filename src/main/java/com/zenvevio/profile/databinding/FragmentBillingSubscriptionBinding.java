/*
 * Holds the views of the subscription screen as final fields, set once by the constructor. The
 * class does no view lookup of its own, so the caller must find every view before building it.
 */
package com.zenvevio.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.binding3.IconRowBinding;
import app.layout.binding.IncludedLayoutBinding;

/**
 * The view binding of layout fragment_billing_subscription ("My subscription"), as
 * app.profile.billing.BillingSubscriptionBindingInflater builds it: the header row, the plan, the managed-by
 * text, the error text, the manage button (the fragment's actionButton) and the loading panel (summary).
 */
public final class FragmentBillingSubscriptionBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final MaterialButton btnManageSubscription;
    public final View divider;
    public final IconRowBinding header;
    public final IncludedLayoutBinding summary;
    public final TextView txtPlan;
    public final TextView txtSubscriptionError;
    public final TextView txtSubscriptionTitle;
    public final TextView txtTitle;

    /**
     * The arguments follow the field order, and none of them is checked for null here.
     */
    public FragmentBillingSubscriptionBinding(ConstraintLayout rootView, MaterialButton btnManageSubscription, View divider,
            IconRowBinding header, IncludedLayoutBinding summary, TextView txtPlan, TextView txtSubscriptionError,
            TextView txtSubscriptionTitle, TextView txtTitle) {
        this.rootView = rootView;
        this.btnManageSubscription = btnManageSubscription;
        this.divider = divider;
        this.header = header;
        this.summary = summary;
        this.txtPlan = txtPlan;
        this.txtSubscriptionError = txtSubscriptionError;
        this.txtSubscriptionTitle = txtSubscriptionTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is an alias with no state of its own. A listener set through it or through
     * btnManageSubscription lands on the same MaterialButton.
     */
    public MaterialButton getActionButton() {
        return btnManageSubscription;
    }
}
