/*
 * Bundles the views of a profile editing screen: name and bio inputs, an avatar image, a floating
 * action button, a progress bar, a save button, and nested bindings for a header row and two
 * included sections. The constructor assigns each argument to a final field without validation.
 * getRoot returns scrollView, while rootLayout is kept as a separate field that callers reach
 * directly.
 */
package app.binding3;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.layout.binding.IncludedLayoutBinding;

public final class ProfileEditBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText nameInput;
    public final FloatingActionButton fab;
    /**
     * header is an IconRowBinding, so its icons and label are reached as header.firstIcon or
     * header.label.
     */
    public final IconRowBinding header;
    public final IncludedLayoutBinding avatarSection;
    public final IncludedLayoutBinding detailsSection;
    /**
     * bioInput has a companion TextInputLayout field, bioLayout; nameInput has none.
     */
    public final TextInputEditText bioInput;
    public final TextInputLayout bioLayout;
    public final ProgressBar progressBar;
    public final MaterialButton saveButton;
    public final ShapeableImageView avatarImage;

    public ProfileEditBinding(
        NestedScrollView scrollView,
        ConstraintLayout rootLayout,
        TextInputEditText nameInput,
        FloatingActionButton fab,
        IconRowBinding header,
        IncludedLayoutBinding avatarSection,
        IncludedLayoutBinding detailsSection,
        TextInputEditText bioInput,
        TextInputLayout bioLayout,
        ProgressBar progressBar,
        MaterialButton saveButton,
        ShapeableImageView avatarImage
    ) {
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.fab = fab;
        this.header = header;
        this.avatarSection = avatarSection;
        this.detailsSection = detailsSection;
        this.bioInput = bioInput;
        this.bioLayout = bioLayout;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.avatarImage = avatarImage;
    }

    @Override
    public NestedScrollView getRoot() {
        return scrollView;
    }
}
