/*
 * Finds the single text child of a two-panel row and wraps it, with the ConstraintLayout root, in
 * the TwoPanelBinding that BottomViewModel binds.
 */
package app.profile.epoxy

import androidx.viewbinding.ViewBindings
import app.binding3.TwoPanelBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder

class BottomViewHolder : EpoxyHolder() {

  lateinit var binding: TwoPanelBinding

  override fun bindView(itemView: View) {
    val layout = itemView as ConstraintLayout
    val title = ViewBindings.findChildViewById(itemView, 2131362991) as TextView?
    if (title == null) {
      val resourceName = itemView.resources.getResourceName(2131362991)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding = TwoPanelBinding(layout, layout, title)
  }
}
