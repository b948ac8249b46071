/*
 * Stores the registration layout's views as final fields: the constructor keeps the seventeen
 * views it is given, and getRoot returns the top ConstraintLayout. The error messages, consent
 * rows and loading panel are nested bindings of a single IncludedLayoutBinding type, told apart
 * only by field name. The password-rule texts are reached through a FrameTextsBinding.
 */
package com.zenvevio.auth.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.view.binding.FrameTextsBinding;

import bindings.IncludedLayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_registration (made by registration.ui.RegistrationBindingInflater): the four fields,
 * their error messages (secondInclude email, thirdInclude name, firstInclude confirmation), the password rules,
 * the terms and marketing consent rows, the loading panel (sixthInclude), the next-step button, the back
 * button (showPasswordImage), the form's background (confirmShowPasswordImage, a tap hides the keyboard), the
 * heading and the sign-in text.
 */
public final class FragmentRegistrationBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MaterialButton btnNextStep;
    public final ImageView showPasswordImage;
    /**
     * The next six fields share the IncludedLayoutBinding type and the constructor takes them by
     * position. Passing them in a different order compiles, but ties each message or row to the
     * wrong slot.
     */
    public final IncludedLayoutBinding firstInclude;
    public final IncludedLayoutBinding secondInclude;
    public final IncludedLayoutBinding thirdInclude;
    public final IncludedLayoutBinding signupTerms;
    public final IncludedLayoutBinding signUpMarketing;
    public final IncludedLayoutBinding sixthInclude;
    /**
     * This field is declared as a ConstraintLayout, not an ImageView, so code that reads it gets
     * only ViewGroup and layout methods.
     */
    public final ConstraintLayout confirmShowPasswordImage;
    public final FrameTextsBinding passwordValidation;
    /**
     * These four are TextInputLayouts, the Material type that shows a field's hint and error. The
     * typed text lives in each layout's inner EditText, which this binding does not hold as a
     * separate field.
     */
    public final TextInputLayout verifyPasswordText;
    public final TextInputLayout emailText;
    public final TextInputLayout nameText;
    public final TextInputLayout passwordText;
    public final TextView MPHMainText;
    public final TextView loginText;

    /**
     * Assigns each argument as given, with no null check and no cast. The caller must pass the
     * views in exactly this order, because fields of the same type cannot be told apart by the
     * compiler.
     */
    public FragmentRegistrationBinding(ConstraintLayout root, MaterialButton btnNextStep, ImageView showPasswordImage,
            IncludedLayoutBinding firstInclude, IncludedLayoutBinding secondInclude, IncludedLayoutBinding thirdInclude,
            IncludedLayoutBinding signupTerms, IncludedLayoutBinding signUpMarketing, IncludedLayoutBinding sixthInclude,
            ConstraintLayout confirmShowPasswordImage, FrameTextsBinding passwordValidation,
            TextInputLayout verifyPasswordText, TextInputLayout emailText, TextInputLayout nameText,
            TextInputLayout passwordText, TextView MPHMainText, TextView loginText) {
        this.root = root;
        this.btnNextStep = btnNextStep;
        this.showPasswordImage = showPasswordImage;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
        this.signupTerms = signupTerms;
        this.signUpMarketing = signUpMarketing;
        this.sixthInclude = sixthInclude;
        this.confirmShowPasswordImage = confirmShowPasswordImage;
        this.passwordValidation = passwordValidation;
        this.verifyPasswordText = verifyPasswordText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.passwordText = passwordText;
        this.MPHMainText = MPHMainText;
        this.loginText = loginText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
