/*
 * View-binding holder for a layout with a toolbar, a message TextView, an action button and a
 * nested included layout, all fixed at construction. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import app.layout.binding.IncludedLayoutBinding;
import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ConfirmBinding implements ViewBinding {

  public final MaterialButton actionButton;

  /**
   * The included layout is kept as its own binding, so its views are reached through
   * includeBinding rather than through fields here.
   */
  public final IncludedLayoutBinding includeBinding;

  public final TextView messageText;

  public final ConstraintLayout rootView;

  public final MaterialToolbar toolbar;

  public ConfirmBinding(
      ConstraintLayout rootView,
      IncludedLayoutBinding includeBinding,
      TextView messageText,
      MaterialButton actionButton,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.includeBinding = includeBinding;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
