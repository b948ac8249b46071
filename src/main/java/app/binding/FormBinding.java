/*
 * Holds four views of a form layout in generic View fields. Six constructors fill these fields,
 * each mapping its arguments to fields in its own order, so the argument's position decides its
 * field, not its name. bindForm finds five required children in order and tracks the ID being
 * checked, so a missing child raises NullPointerException naming its resource. It then builds the
 * binding from four of the five children.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final View root;
    public final View inputField;
    public final View imageView;
    public final View titleText;

    /**
     * Arguments map to root, inputField, imageView and titleText, in that order.
     */
    public FormBinding(ViewGroup rootLayout, ConstraintLayout container, ImageView nav, TextView titleText) {
        this.root = rootLayout;
        this.inputField = container;
        this.imageView = nav;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Arguments map to root, imageView, titleText and inputField, in that order.
     */
    public FormBinding(ConstraintLayout rootLayout, ConstraintLayout nav, TextView titleText, TextView inputField) {
        this.root = rootLayout;
        this.imageView = nav;
        this.titleText = titleText;
        this.inputField = inputField;
    }

    /**
     * The first argument becomes imageView and the second becomes root. With bindForm's call,
     * getRoot therefore returns the second ImageView found, the EditText becomes inputField and
     * the ProgressBar becomes titleText.
     */
    public FormBinding(ImageView rootLayout, ImageView nav, EditText titleText, ProgressBar inputField) {
        this.imageView = rootLayout;
        this.root = nav;
        this.inputField = titleText;
        this.titleText = inputField;
    }

    /**
     * root, imageView, titleText and inputField come from the first, second, fourth and fifth
     * arguments.
     */
    public FormBinding(ConstraintLayout rootLayout, ImageView nav, MaterialButton scrollView, TextView titleText, MaterialButton inputField) {
        this.root = rootLayout;
        this.imageView = nav;
        this.titleText = titleText;
        this.inputField = inputField;
    }

    /**
     * The four TextViews map to titleText, root, imageView and inputField, in that order.
     */
    public FormBinding(TextView rootLayout, TextView nav, TextView scrollView, TextView titleText) {
        this.titleText = rootLayout;
        this.root = nav;
        this.imageView = scrollView;
        this.inputField = titleText;
    }

    /**
     * The RecyclerView is stored as inputField and the LinearLayout as root.
     */
    public FormBinding(LinearLayout rootLayout, ImageView nav, RecyclerView scrollView, TextView titleText) {
        this.root = rootLayout;
        this.imageView = nav;
        this.inputField = scrollView;
        this.titleText = titleText;
    }

    public static FormBinding bindForm(View view) {
        // Example: if the first three children exist but the EditText is missing, id was last set
        // at that step, so the message names the EditText's resource.
        int id = 2131361982;
        // The Button is checked for presence only and is not kept in the binding.
        Button nav = (Button) ViewBindings.findChildViewById(view, 2131361982);
        if (nav != null) {
            id = 2131362049;
            ImageView scrollView = (ImageView) ViewBindings.findChildViewById(view, 2131362049);
            if (scrollView != null) {
                id = 2131362319;
                ImageView titleText = (ImageView) ViewBindings.findChildViewById(view, 2131362319);
                if (titleText != null) {
                    id = 2131362772;
                    EditText inputField = (EditText) ViewBindings.findChildViewById(view, 2131362772);
                    if (inputField != null) {
                        id = 2131362856;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362856);
                        if (progressBar != null) {
                            // The root must be a ConstraintLayout.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            // Resolves to the (ImageView, ImageView, EditText, ProgressBar)
                            // constructor; the ConstraintLayout cast above only checks the root's
                            // type.
                            return new FormBinding(scrollView, titleText, inputField, progressBar);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
