/*
 * Holds the views of the send-reset-link form as final fields: the constructor stores the nine
 * views it receives, and getRoot returns the root. Unlike the other sign-in bindings here, the
 * root is a ScrollView, so getRoot's declared type is ScrollView. The ConstraintLayout is a
 * separate field, container.
 */
package com.zenvevio.auth.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import includes.IncludedLayoutBinding;

/**
 * Binding of fragment_send_password_link (made by auth.passwordlink.FragmentSendPasswordLinkBindingInflater):
 * the email field, its error message (firstInclude), the loading panel (secondInclude), the form (container),
 * the remember-password label with its sign-in link, submit and the toolbar.
 */
public final class FragmentSendPasswordLinkBinding implements ViewBinding {

    /**
     * Code that needs the root as a ConstraintLayout, as in the other bindings, cannot cast this
     * field, because it is a ScrollView.
     */
    public final ScrollView root;
    /**
     * This TextInputEditText is the view whose text can be read. emailLayout is the
     * TextInputLayout type, which shows a hint and error state.
     */
    public final TextInputEditText inputField;
    public final TextInputLayout emailLayout;
    public final IncludedLayoutBinding firstInclude;
    public final IncludedLayoutBinding secondInclude;
    public final ConstraintLayout container;
    public final TextView rememberPasswordLabel;
    public final MaterialButton submitButton;
    public final MaterialToolbar toolbar;

    /**
     * Assigns the nine views in parameter order with no checks. The two IncludedLayoutBinding
     * parameters are next to each other and share a type, so swapping them still compiles.
     */
    public FragmentSendPasswordLinkBinding(ScrollView root, TextInputEditText inputField, TextInputLayout emailLayout,
            IncludedLayoutBinding firstInclude, IncludedLayoutBinding secondInclude, ConstraintLayout container,
            TextView rememberPasswordLabel, MaterialButton submitButton, MaterialToolbar toolbar) {
        this.root = root;
        this.inputField = inputField;
        this.emailLayout = emailLayout;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.container = container;
        this.rememberPasswordLabel = rememberPasswordLabel;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
