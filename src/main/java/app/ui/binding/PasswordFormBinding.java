/*
 * View-binding holder for a form with two text fields and their input layouts, an error TextView,
 * a submit button, a toolbar and three nested included layouts. Every reference is final and set
 * by the constructor, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import app.layout.binding.IncludedLayoutBinding;
import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordFormBinding implements ViewBinding {

  public final TextInputLayout confirmLayout;

  /**
   * Nested bindings. The includes are named only by their place in the constructor.
   */
  public final IncludedLayoutBinding firstInclude;

  public final IncludedLayoutBinding secondInclude;

  public final ConstraintLayout rootView;

  public final IncludedLayoutBinding thirdInclude;

  public final ConstraintLayout container;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final MaterialButton submitButton;

  public final TextView errorText;

  public final TextInputEditText confirmField;

  public final MaterialToolbar toolbar;

  /**
   * Argument order: root, inputField, inputLayout, container, the three includes, submitButton,
   * confirmField, confirmLayout, errorText, toolbar. The two TextInputEditText arguments share a
   * type, as do the two TextInputLayout ones, so a swap compiles but binds the wrong views.
   */
  public PasswordFormBinding(
      ConstraintLayout rootView,
      TextInputEditText inputField,
      TextInputLayout inputLayout,
      ConstraintLayout container,
      IncludedLayoutBinding firstInclude,
      IncludedLayoutBinding secondInclude,
      IncludedLayoutBinding thirdInclude,
      MaterialButton submitButton,
      TextInputEditText confirmField,
      TextInputLayout confirmLayout,
      TextView errorText,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.container = container;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.thirdInclude = thirdInclude;
    this.submitButton = submitButton;
    this.confirmField = confirmField;
    this.confirmLayout = confirmLayout;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
