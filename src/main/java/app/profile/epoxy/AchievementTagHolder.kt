/*
 * Finds the image and text children of a tag item and wraps them, with the root, in the
 * FormBinding that AchievementTagModel binds.
 */
package app.profile.epoxy

import androidx.viewbinding.ViewBindings
import app.binding.FormBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder

class AchievementTagHolder : EpoxyHolder() {
  lateinit var binding: FormBinding

  override fun bindView(itemView: View) {
    val layout = itemView as ConstraintLayout
    // id tracks the lookup in progress, so the exception names the first missing child, e.g.
    // 2131362991 when only the text is absent.
    var id = 2131362865
    val tag = ViewBindings.findChildViewById(itemView, 2131362865) as ImageView?
    if (tag != null) {
      id = 2131362991
      val title = ViewBindings.findChildViewById(itemView, 2131362991) as TextView?
      if (title != null) {
        binding = FormBinding(layout, layout, tag, title)
        return
      }
    }
    val resourceName = itemView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
