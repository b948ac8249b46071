/*
 * Holds the views of the screen shown after a reset link is sent, as final fields the constructor
 * sets once. getRoot returns the ConstraintLayout root for the ViewBinding contract.
 */
package com.zenvevio.auth.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.IncludedLayoutBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_resend_password_link (made by app.auth.resendlink.FragmentBindingInflater): the
 * open-mail-app action (primaryButton), the resend text (messageText), the back-to-sign-in button
 * (actionButton) and the toolbar.
 */
public final class FragmentResendPasswordLinkBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * This field is a nested binding rather than a single view, so the views inside it are reached
     * through that binding.
     */
    public final IncludedLayoutBinding primaryButton;
    public final TextView messageText;
    public final MaterialButton actionButton;
    public final MaterialToolbar toolbar;

    /**
     * Stores its arguments without null checks, so the caller must pass the views already found,
     * in this order.
     */
    public FragmentResendPasswordLinkBinding(ConstraintLayout root, IncludedLayoutBinding primaryButton,
            TextView messageText, MaterialButton actionButton, MaterialToolbar toolbar) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
