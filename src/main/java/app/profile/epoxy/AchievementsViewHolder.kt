/*
 * Looks up a recycler and four TextViews of an achievements section and wraps them, with the root,
 * in the IconRowBinding that AchievementsModel and ToggleClickListener use.
 */
package app.profile.epoxy

import androidx.viewbinding.ViewBindings
import app.binding3.IconRowBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyHolder

class AchievementsViewHolder : EpoxyHolder() {

  lateinit var binding: IconRowBinding

  override fun bindView(itemView: View) {
    // Lookups run in a fixed order and stop at the first missing child; id then still holds that
    // child's id, which the exception reports by name.
    var id = 2131361983
    val recyclerView = ViewBindings.findChildViewById(itemView, 2131361983) as EpoxyRecyclerView?
    if (recyclerView != null) {
      id = 2131362989
      val subTitleView = ViewBindings.findChildViewById(itemView, 2131362989) as TextView?
      if (subTitleView != null) {
        id = 2131362991
        val titleView = ViewBindings.findChildViewById(itemView, 2131362991) as TextView?
        if (titleView != null) {
          id = 2131363040
          val viewLess = ViewBindings.findChildViewById(itemView, 2131363040) as TextView?
          if (viewLess != null) {
            id = 2131363042
            val viewMore = ViewBindings.findChildViewById(itemView, 2131363042) as TextView?
            if (viewMore != null) {
              // The cast makes a root that is not a ConstraintLayout fail with ClassCastException
              // rather than with the missing-view error.
              binding = IconRowBinding(
                itemView as ConstraintLayout,
                recyclerView,
                subTitleView,
                titleView,
                viewLess,
                viewMore,
              )
              return
            }
          }
        }
      }
    }
    val resourceName = itemView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
