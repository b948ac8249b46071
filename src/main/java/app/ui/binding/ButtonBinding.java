/*
 * View-binding holder for a layout with a ConstraintLayout root and one MaterialButton. The
 * constructor sets both fields once, and getRoot returns the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {

  public final MaterialButton actionButton;

  public final ConstraintLayout rootView;

  public ButtonBinding(
      ConstraintLayout rootView, MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
