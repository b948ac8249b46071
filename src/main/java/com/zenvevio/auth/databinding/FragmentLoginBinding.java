/*
 * Stores the views of the sign-in layout as final fields so code can reach them without looking
 * them up again. The constructor receives each view already found and keeps it unchanged, and
 * getRoot returns the top ConstraintLayout, as the ViewBinding contract requires. The three
 * included panels are bindings in their own right, so their inner views are reached through them,
 * not through this class.
 */
package com.zenvevio.auth.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.IncludedLayoutBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_login (made by app.login.LoginBindingInflater): the email and password fields, their
 * error messages (firstInclude, secondInclude), the loading panel (thirdInclude), submit, the create-account
 * text (errorText) and the toolbar.
 */
public final class FragmentLoginBinding implements ViewBinding {

    /**
     * getRoot returns this same object, so the view passed in here is the one the screen attaches.
     */
    public final ConstraintLayout root;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final ConstraintLayout container;
    public final IncludedLayoutBinding firstInclude;
    public final IncludedLayoutBinding secondInclude;
    public final IncludedLayoutBinding thirdInclude;
    public final MaterialButton submitButton;
    public final TextInputEditText inputField;
    public final TextInputLayout passwordInputLayout;
    public final TextView errorText;
    public final MaterialToolbar toolbar;

    /**
     * Only assigns its arguments: it checks none for null and finds no views itself. Several
     * neighbouring parameters share a type (two ConstraintLayouts, three IncludedLayoutBindings,
     * two TextInputEditTexts), so a swapped pair still compiles but wires the wrong view to a
     * field.
     */
    public FragmentLoginBinding(ConstraintLayout root, TextInputEditText emailInput, TextInputLayout emailInputLayout,
            ConstraintLayout container, IncludedLayoutBinding firstInclude, IncludedLayoutBinding secondInclude,
            IncludedLayoutBinding thirdInclude, MaterialButton submitButton, TextInputEditText inputField,
            TextInputLayout passwordInputLayout, TextView errorText, MaterialToolbar toolbar) {
        this.root = root;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.container = container;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.passwordInputLayout = passwordInputLayout;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
