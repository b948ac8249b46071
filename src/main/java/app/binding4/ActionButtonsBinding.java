/*
 * Holds direct references to the views of a layout whose root is a ConstraintLayout with two
 * Material buttons and two text views, so callers reach them without lookups; getRoot returns the
 * root given to the constructor.
 */
package app.binding4;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {
    public final MaterialButton primaryButton;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton secondaryButton;

    /**
     * The arguments come in a different order from the fields: root, primary button, title,
     * subtitle, then secondary button.
     */
    public ActionButtonsBinding(ConstraintLayout root, MaterialButton primaryButton, TextView titleText, TextView subtitleText, MaterialButton secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
