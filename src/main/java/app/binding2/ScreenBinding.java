/*
 * Keeps typed references to the widgets of one screen under a RelativeLayout root, which getRoot
 * returns. Each field is assigned once in the constructor and never changes.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton actionButton;
    public final LinearLayout buttonsLayout;
    public final TextView countLabel;
    public final ImageView headerImage;
    public final TextView bodyText;
    public final TextView countLabelBig;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final RadioGroup typeRadioGroup;
    /**
     * Kept apart from scrollView; the constructor takes it as its eleventh argument, after both
     * count labels.
     */
    public final ScrollView secondScrollView;
    public final TextView bottomText;

    /**
     * Arguments follow this parameter order, not the field order above; the two ScrollViews and
     * the two count labels share types, so swapping them compiles but binds the wrong views.
     */
    public ScreenBinding(RelativeLayout rootView, MaterialButton actionButton,
            ImageView headerImage, TextView titleText, TextView bodyText,
            ScrollView scrollView, RadioGroup typeRadioGroup, LinearLayout buttonsLayout,
            TextView countLabel, TextView countLabelBig, ScrollView secondScrollView, TextView bottomText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.scrollView = scrollView;
        this.typeRadioGroup = typeRadioGroup;
        this.buttonsLayout = buttonsLayout;
        this.countLabel = countLabel;
        this.countLabelBig = countLabelBig;
        this.secondScrollView = secondScrollView;
        this.bottomText = bottomText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
