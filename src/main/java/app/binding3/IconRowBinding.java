/*
 * Holds a row of four icon-like views and a label for several layouts. The four icon fields are
 * typed as View, so each constructor can store a different widget type there. bind looks up five
 * children by id in order, stops at the first missing one and throws with its resource name;
 * otherwise it builds the binding through the all-ImageView constructor. The other three
 * constructors take their arguments in their own orders and are not called within this class.
 */
package app.binding3;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class IconRowBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View firstIcon;
    public final View secondIcon;
    public final View thirdIcon;
    public final View fourthIcon;
    public final TextView label;

    public IconRowBinding(
        ConstraintLayout rootLayout,
        ImageView firstIcon,
        ImageView secondIcon,
        ImageView thirdIcon,
        ImageView fourthIcon,
        TextView label
    ) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // Looks up the child views by id and throws when one of them is missing.
    public static IconRowBinding bind(View rootView) {
        int id;
        // The label lets a break skip the return; id still holds the failed lookup's id for the
        // message.
        missingId: {
            id = 2131361845;
            ImageView firstNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstNum == null) {
                break missingId;
            }

            id = 2131361901;
            ImageView secondNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondNum == null) {
                break missingId;
            }

            id = 2131361902;
            ImageView thirdNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdNum == null) {
                break missingId;
            }

            id = 2131362794;
            ImageView fourthNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthNum == null) {
                break missingId;
            }

            // HeaderCardBinding.bindWithExtras looks up this same id value for a TextView.
            id = 2131362920;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Of the four constructors, only the first accepts four ImageViews and a TextView
            // after the root, so the found views fill firstIcon through fourthIcon and label in
            // lookup order. The root must itself be a ConstraintLayout, or the cast throws.
            return new IconRowBinding((ConstraintLayout) rootView, firstNum, secondNum, thirdNum, fourthNum,
                    label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * secondIcon is the last parameter and holds a TextView, while firstIcon holds a
     * ConstraintLayout; passing arguments in field order would put values in the wrong fields.
     */
    public IconRowBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout firstIcon,
        ImageView thirdIcon,
        ImageView fourthIcon,
        TextView label,
        TextView secondIcon
    ) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.label = label;
        this.secondIcon = secondIcon;
    }

    /**
     * label comes before the other three icon fields here, and those three hold TextViews.
     */
    public IconRowBinding(
        ConstraintLayout rootLayout,
        EpoxyRecyclerView firstIcon,
        TextView label,
        TextView secondIcon,
        TextView thirdIcon,
        TextView fourthIcon
    ) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.label = label;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    /**
     * thirdIcon holds a LinearProgressIndicator, and fourthIcon comes after label.
     */
    public IconRowBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout firstIcon,
        ImageView secondIcon,
        LinearProgressIndicator thirdIcon,
        TextView label,
        ImageView fourthIcon
    ) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.label = label;
        this.fourthIcon = fourthIcon;
    }
}
