/*
 * View-binding holder for a scrolling form: one text field with its input layout, a message
 * TextView, a submit button, a toolbar, an inner ConstraintLayout and two nested included layouts,
 * all set once by the constructor.
 */
package app.ui.binding;

import app.layout.binding.IncludedLayoutBinding;
import androidx.viewbinding.ViewBinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollFormBinding implements ViewBinding {

  public final ConstraintLayout container;

  public final TextView messageText;

  public final IncludedLayoutBinding firstInclude;

  public final MaterialButton submitButton;

  public final IncludedLayoutBinding secondInclude;

  public final TextInputEditText inputField;

  public final MaterialToolbar toolbar;

  public final TextInputLayout inputLayout;

  /**
   * The root is a ScrollView, so the ConstraintLayout held in container is a separate view, not
   * the root.
   */
  public final ScrollView rootView;

  /**
   * rootView comes first among the arguments, followed by the field, its layout and the two
   * includes.
   */
  public ScrollFormBinding(
      ScrollView rootView,
      TextInputEditText inputField,
      TextInputLayout inputLayout,
      IncludedLayoutBinding firstInclude,
      IncludedLayoutBinding secondInclude,
      ConstraintLayout container,
      TextView messageText,
      MaterialButton submitButton,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.container = container;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  /**
   * getRoot's return type is narrowed to ScrollView, so callers need no cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
