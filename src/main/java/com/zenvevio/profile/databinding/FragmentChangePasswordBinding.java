/*
 * Groups the change-password screen's views for its fragment. The constructor stores each view in
 * a final field, and the getters return some of those same objects under other names. inflate
 * hands the work to the inflater's shared INSTANCE. The root is a NestedScrollView, so getRoot()
 * returns the scrolling container while getContainer() returns the layout inside it.
 */
package com.zenvevio.profile.databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.IconRowBinding;
import app.binding3.IncludedLayoutBinding;
import app.changepassword.ui.ChangePasswordBindingInflater;
import app.view.binding.FrameTextsBinding;

/**
 * The view binding of layout fragment_change_password, as ChangePasswordBindingInflater builds it: the three
 * password fields, the error messages under the confirm and the current field (first and second section), the
 * loading panel (third section), the password rules (footer) and the header row. The fragment names some
 * views otherwise: its names read the same views.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {

    private final NestedScrollView rootView;
    public final TextInputEditText confirmPasswordEditText;
    public final TextInputLayout confirmPasswordInputLayout;
    public final IconRowBinding iconRow;
    public final IncludedLayoutBinding firstSection;
    public final IncludedLayoutBinding secondSection;
    public final IncludedLayoutBinding thirdSection;
    public final ConstraintLayout contentLayout;
    public final TextInputEditText newPasswordEditText;
    public final TextInputLayout newPasswordInputLayout;
    public final TextInputEditText oldPasswordEditText;
    public final TextInputLayout oldPasswordInputLayout;
    public final FrameTextsBinding footer;
    public final MaterialButton submitButton;

    /**
     * Takes fourteen arguments in field order. The three sections share one type, as do the edit
     * texts and the input layouts. Swapping two of the same type still compiles, but it wires the
     * wrong view to each name.
     */
    public FragmentChangePasswordBinding(NestedScrollView rootView, TextInputEditText confirmPasswordEditText,
            TextInputLayout confirmPasswordInputLayout, IconRowBinding iconRow, IncludedLayoutBinding firstSection,
            IncludedLayoutBinding secondSection, IncludedLayoutBinding thirdSection, ConstraintLayout contentLayout,
            TextInputEditText newPasswordEditText, TextInputLayout newPasswordInputLayout,
            TextInputEditText oldPasswordEditText, TextInputLayout oldPasswordInputLayout, FrameTextsBinding footer,
            MaterialButton submitButton) {
        this.rootView = rootView;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordInputLayout = confirmPasswordInputLayout;
        this.iconRow = iconRow;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.contentLayout = contentLayout;
        this.newPasswordEditText = newPasswordEditText;
        this.newPasswordInputLayout = newPasswordInputLayout;
        this.oldPasswordEditText = oldPasswordEditText;
        this.oldPasswordInputLayout = oldPasswordInputLayout;
        this.footer = footer;
        this.submitButton = submitButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Returns the ConstraintLayout inside the scroll view, not the root.
     */
    public ConstraintLayout getContainer() {
        return contentLayout;
    }

    /**
     * Returns the same object as iconRow.
     */
    public IconRowBinding getHeader() {
        return iconRow;
    }

    /**
     * These three getters return the TextInputLayout that wraps each field, which carries the
     * Material hint and error. The public edit-text fields, by contrast, hold the typed text.
     */
    public TextInputLayout getOldPasswordLayout() {
        return oldPasswordInputLayout;
    }

    public TextInputLayout getNewPasswordLayout() {
        return newPasswordInputLayout;
    }

    public TextInputLayout getConfirmPasswordLayout() {
        return confirmPasswordInputLayout;
    }

    /**
     * Delegates entirely to the inflater object. How views are found, and what happens when one is
     * missing, is decided there, not in this class.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return ChangePasswordBindingInflater.INSTANCE.invoke(inflater);
    }
}
