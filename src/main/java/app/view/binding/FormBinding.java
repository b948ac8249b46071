/*
 * Binds a form screen. inflate builds the layout, checks twelve required children in a fixed
 * order, and packs nine of them with the root into a binding whose public fields give callers
 * direct access to the buttons, image, input field and text views. The checks are nested, so the
 * first missing ID stops the search and is the one reported in the thrown exception. The root must
 * be a ConstraintLayout or the final cast fails.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Two MaterialButtons are bound: this one comes from the second lookup, and secondaryButton
     * comes from the fifth.
     */
    public final MaterialButton actionButton;

    public final ImageView imageView;

    public final TextView headerView;

    public final MaterialButton secondaryButton;

    /**
     * editText and textInputLayout come from consecutive lookups and are kept as separate fields.
     * Text is read through editText, while TextInputLayout is the Material container type that
     * shows hint and error text.
     */
    public final TextInputEditText editText;

    public final TextInputLayout textInputLayout;

    public final TextView hintView;

    public final TextView messageView;

    public final TextView titleView;

    public final ConstraintLayout root;

    /**
     * Only assigns fields and performs no null checks, so a binding built directly rather than
     * through inflate can hold null views.
     */
    public FormBinding(ConstraintLayout root, MaterialButton actionButton, ImageView imageView, TextView headerView, MaterialButton secondaryButton, TextInputEditText editText, TextInputLayout textInputLayout, TextView hintView, TextView messageView, TextView titleView) {
        this.root = root;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.headerView = headerView;
        this.secondaryButton = secondaryButton;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.hintView = hintView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached (null parent, attachToRoot false) and returns a binding only if all twelve
     * lookups succeed. A layout missing any of them throws NullPointerException and never yields a
     * partly filled binding.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131558469, null, false);
        // i is set to the ID sought before each lookup, so when a lookup returns null the throw
        // below reports that ID. For example, if the barrier and first button are found but the
        // image is not, i holds the image's ID.
        int i = 2131361939;
        // The barrier and the two guidelines are required by these checks even though the binding
        // does not keep them.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, 2131361939);
        if (barrier != null) {
            i = 2131361980;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361980);
            if (materialButton != null) {
                i = 2131362053;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362053);
                if (imageView != null) {
                    i = 2131362087;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362087);
                    if (textView != null) {
                        i = 2131362089;
                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362089);
                        if (materialButton2 != null) {
                            i = 2131362388;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131362388);
                            if (guideline != null) {
                                i = 2131362556;
                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362556);
                                if (textInputEditText != null) {
                                    i = 2131362557;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362557);
                                    if (textInputLayout != null) {
                                        i = 2131362558;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362558);
                                        if (textView2 != null) {
                                            i = 2131362733;
                                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, 2131362733);
                                            if (guideline2 != null) {
                                                i = 2131362852;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362852);
                                                if (textView3 != null) {
                                                    i = 2131362920;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362920);
                                                    if (textView4 != null) {
                                                        // The root view is cast to ConstraintLayout here, so
                                                        // a different root type would raise
                                                        // ClassCastException instead of the missing-view
                                                        // error.
                                                        return new FormBinding((ConstraintLayout) view, materialButton, imageView, textView, materialButton2, textInputEditText, textInputLayout, textView2, textView3, textView4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
