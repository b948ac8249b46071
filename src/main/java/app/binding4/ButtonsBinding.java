/*
 * Keeps references to one Material button and two text views under a ConstraintLayout root, and
 * exposes that root through getRoot.
 */
package app.binding4;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {
    public final MaterialButton button;
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * The arguments come in the order root, button, first text, second text.
     */
    public ButtonsBinding(ConstraintLayout root, MaterialButton button, TextView firstText, TextView secondText) {
        this.root = root;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
