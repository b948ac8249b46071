/*
 * Holds typed references to the referral screen's views, with no lookup of its own. The
 * constructor stores whatever it is given in final fields without checks. The getters return some
 * of those fields under the fragment's names, each call handing back the stored object. Four
 * sections are held as IncludedLayoutBinding objects from app.binding3, a different type from the
 * IncludedLayoutBinding the other profile bindings import.
 */
package com.zenvevio.profile.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.IncludedLayoutBinding;

/**
 * The view binding of layout fragment_referral (refer a friend), as app.profile.FragmentReferralInflater builds
 * it. The fragment names some views otherwise (icon, secondRow, firstLayout ... tvReferralDesc, clGuest): its
 * names read the same views.
 */
public final class FragmentReferralBinding implements ViewBinding {

    /**
     * getRoot returns this field. rootLayout, which getSecondRow returns, is held in a separate
     * field.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton secondaryButton;
    public final MaterialButton primaryButton;
    public final ConstraintLayout rootLayout;
    public final ImageView screenCloseIcon;
    /**
     * The four sections share one binding type and are told apart only by their position in the
     * constructor's argument list.
     */
    public final IncludedLayoutBinding firstSection;
    public final IncludedLayoutBinding secondSection;
    public final IncludedLayoutBinding thirdSection;
    public final IncludedLayoutBinding fourthSection;
    public final ConstraintLayout viewLayout;
    /**
     * The three text inputs are exposed by getFirstLayout, getSecondLayout and getThirdLayout in
     * the order email, first name, last name.
     */
    public final TextInputLayout tilFriendsEmail;
    public final TextInputLayout tilFriendsFirstName;
    public final TextInputLayout tilFriendsLastName;
    public final TextView textLabel;

    /**
     * Order matters here: several parameters share a type (three TextInputLayouts, four section
     * bindings, three ConstraintLayouts counting the root), so the compiler does not catch a
     * swapped argument.
     */
    public FragmentReferralBinding(ConstraintLayout rootView, MaterialButton secondaryButton, MaterialButton primaryButton,
            ConstraintLayout rootLayout, ImageView screenCloseIcon, IncludedLayoutBinding firstSection,
            IncludedLayoutBinding secondSection, IncludedLayoutBinding thirdSection, IncludedLayoutBinding fourthSection,
            ConstraintLayout viewLayout, TextInputLayout tilFriendsEmail, TextInputLayout tilFriendsFirstName,
            TextInputLayout tilFriendsLastName, TextView textLabel) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.rootLayout = rootLayout;
        this.screenCloseIcon = screenCloseIcon;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.viewLayout = viewLayout;
        this.tilFriendsEmail = tilFriendsEmail;
        this.tilFriendsFirstName = tilFriendsFirstName;
        this.tilFriendsLastName = tilFriendsLastName;
        this.textLabel = textLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The close icon of the header. */
    public ImageView getIcon() {
        return screenCloseIcon;
    }

    /** The form's background: tapping it ends the editing. */
    public ConstraintLayout getSecondRow() {
        return rootLayout;
    }

    /**
     * Returns the email input, despite the positional name.
     */
    public TextInputLayout getFirstLayout() {
        return tilFriendsEmail;
    }

    public TextInputLayout getSecondLayout() {
        return tilFriendsFirstName;
    }

    public TextInputLayout getThirdLayout() {
        return tilFriendsLastName;
    }

    /**
     * Returns the same TextView as the textLabel field.
     */
    public TextView getTvReferralDesc() {
        return textLabel;
    }

    /** The block a guest sees instead of the form. */
    public ConstraintLayout getClGuest() {
        return viewLayout;
    }
}
