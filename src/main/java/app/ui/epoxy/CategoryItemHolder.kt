/*
 * Binds an Epoxy item view to a CategoryItemBinding by looking up each required child view by ID
 * in a fixed order, and throws with the resource name of the first one that is missing.
 */
package app.ui.epoxy

import app.databinding.CategoryItemBinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyHolder

public class CategoryItemHolder : EpoxyHolder() {
  /**
   * Set only by bindView; reading it before Epoxy has called bindView throws
   * UninitializedPropertyAccessException.
   */
  public lateinit var binding: CategoryItemBinding

  override fun bindView(itemView: View) {
    // Id of the view that is checked last; reported if it is missing
    var id = 2131362012
    val categoryImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131362012)
    if (categoryImage != null) {
      id = 2131362013
      val categoryName = ViewBindings.findChildViewById<TextView>(itemView, 2131362013)
      if (categoryName != null) {
        id = 2131362361
        // This view is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(itemView, 2131362361) != null) {
          // The root must be a ConstraintLayout, or this cast throws ClassCastException before
          // binding is assigned.
          binding = CategoryItemBinding(itemView as ConstraintLayout, categoryImage, categoryName)
          return
        }
      }
    }
    // Reached only when a lookup returned null, and id then holds that lookup's ID: for example,
    // if the image is found but the name is not, the second ID is reported.
    val resourceName = itemView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
