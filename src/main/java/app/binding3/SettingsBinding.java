/*
 * Collects the views of a settings screen: two buttons, an icon, two ConstraintLayout rows, three
 * TextInputLayouts, a message text and four nested bindings for included sections. The constructor
 * copies each of its fourteen arguments into the matching final field, in declaration order and
 * without null checks. getRoot returns rootLayout.
 */
package app.binding3;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.layout.binding.IncludedLayoutBinding;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout firstRow;
    public final ImageView icon;
    /**
     * The four section fields share the IncludedLayoutBinding type, and each one is reached
     * separately.
     */
    public final IncludedLayoutBinding firstSection;
    public final IncludedLayoutBinding secondSection;
    public final IncludedLayoutBinding thirdSection;
    public final IncludedLayoutBinding fourthSection;
    public final ConstraintLayout secondRow;
    /**
     * Only the TextInputLayout wrappers are kept, not their edit texts, so input text is read
     * through each layout's getEditText().
     */
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;
    public final TextView message;

    public SettingsBinding(
        ConstraintLayout rootLayout,
        MaterialButton primaryButton,
        MaterialButton secondaryButton,
        ConstraintLayout firstRow,
        ImageView icon,
        IncludedLayoutBinding firstSection,
        IncludedLayoutBinding secondSection,
        IncludedLayoutBinding thirdSection,
        IncludedLayoutBinding fourthSection,
        ConstraintLayout secondRow,
        TextInputLayout firstLayout,
        TextInputLayout secondLayout,
        TextInputLayout thirdLayout,
        TextView message
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstRow = firstRow;
        this.icon = icon;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.secondRow = secondRow;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
