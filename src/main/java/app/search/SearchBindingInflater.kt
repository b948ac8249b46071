/*
 * Inflates the search layout without a parent, then checks three required child views in order and
 * binds the form child. It returns the finished binding only when all three exist, and otherwise
 * throws an exception naming the first missing view.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FormBinding
import app.databinding.SearchFragmentBinding

/** Inflates the search screen layout and binds its required child views. */
object SearchBindingInflater : (LayoutInflater) -> SearchFragmentBinding {
  override fun invoke(inflater: LayoutInflater): SearchFragmentBinding {
    val view = inflater.inflate(2131558519, null, false)
    // id always holds the view being checked, so the exception names the first one that is absent.
    var id = 2131362129
    if (ViewBindings.findChildViewById<View>(view, 2131362129) != null) {
      id = 2131362383
      val formView = ViewBindings.findChildViewById<View>(view, 2131362383)
      if (formView != null) {
        val form = FormBinding.bindForm(formView)
        val list = ViewBindings.findChildViewById<View>(view, 2131362747) as RecyclerView?
        if (list != null) {
          // The root view is cast to ConstraintLayout.
          return SearchFragmentBinding(view as ConstraintLayout, form, list)
        }
        id = 2131362747
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
