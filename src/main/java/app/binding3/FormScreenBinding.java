/*
 * Gathers the views of a form screen built on a scroll view: three text input fields, each paired
 * with a TextInputLayout, plus a submit button, a container and several nested bindings for
 * included layouts. The constructor copies each argument into a final field without checking for
 * null, so the binding is only as complete as its caller makes it. getRoot returns scrollView, so
 * the NestedScrollView is the view callers attach or set as content.
 */
package app.binding3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.layout.binding.IncludedLayoutBinding;
import app.view.binding.FrameTextsBinding;

public final class FormScreenBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollView scrollView;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    /**
     * Nested bindings expose the views of included layouts; for example, header.label is the
     * TextView held by the IconRowBinding.
     */
    public final IconRowBinding header;
    public final IncludedLayoutBinding firstSection;
    public final IncludedLayoutBinding secondSection;
    public final IncludedLayoutBinding thirdSection;
    public final ConstraintLayout container;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final FrameTextsBinding footer;
    public final MaterialButton submitButton;

    public FormScreenBinding(
        NestedScrollView scrollView,
        TextInputEditText emailInput,
        TextInputLayout emailLayout,
        IconRowBinding header,
        IncludedLayoutBinding firstSection,
        IncludedLayoutBinding secondSection,
        IncludedLayoutBinding thirdSection,
        ConstraintLayout container,
        TextInputEditText passwordInput,
        TextInputLayout passwordLayout,
        TextInputEditText confirmInput,
        TextInputLayout confirmLayout,
        FrameTextsBinding footer,
        MaterialButton submitButton
    ) {
        this.scrollView = scrollView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.header = header;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.container = container;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.footer = footer;
        this.submitButton = submitButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return scrollView;
    }
}
