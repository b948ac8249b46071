/*
 * View-binding holder for a layout with two buttons, header and list sections, an icon, title and
 * subtitle texts, a RecyclerView and a nested included layout. getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import app.layout.binding.IncludedLayoutBinding;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ListBinding implements ViewBinding {

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ConstraintLayout headerLayout;

  public final TextView subtitleText;

  public final ConstraintLayout listLayout;

  public final IncludedLayoutBinding includeBinding;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final ConstraintLayout rootView;

  public final ImageView iconView;

  /**
   * Parameter order differs from field order: rootView comes first, then the two buttons, the two
   * sections, icon, include and RecyclerView, with the title before the subtitle at the end.
   * Several parameters share a type, so a swap compiles and binds the wrong views.
   */
  public ListBinding(
      ConstraintLayout rootView,
      MaterialButton primaryButton,
      MaterialButton secondaryButton,
      ConstraintLayout headerLayout,
      ConstraintLayout listLayout,
      ImageView iconView,
      IncludedLayoutBinding includeBinding,
      RecyclerView recyclerView,
      TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.iconView = iconView;
    this.includeBinding = includeBinding;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
