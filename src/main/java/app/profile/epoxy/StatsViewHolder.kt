/*
 * Checks that a stats item has all nine required children and builds an ItemConsistencyBinding
 * from four of its TextViews; the other five lookups only confirm that a child exists.
 */
package app.profile.epoxy

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder

class StatsViewHolder : EpoxyHolder() {

  lateinit var binding: ItemConsistencyBinding

  override fun bindView(itemView: View) {
    // Each step sets id before its lookup, so when a child is missing the exception names exactly
    // that one and later children are not looked up.
    var id = 2131362397
    // Only presence is checked here; the found LinearLayout is not kept.
    if (ViewBindings.findChildViewById(itemView, 2131362397) as LinearLayout? != null) {
      id = 2131362398
      if (ViewBindings.findChildViewById(itemView, 2131362398) as LinearLayout? != null) {
        id = 2131362973
        if (ViewBindings.findChildViewById(itemView, 2131362973) as TextView? != null) {
          id = 2131362974
          val firstStat = ViewBindings.findChildViewById(itemView, 2131362974) as TextView?
          if (firstStat != null) {
            id = 2131362975
            val secondStat = ViewBindings.findChildViewById(itemView, 2131362975) as TextView?
            if (secondStat != null) {
              id = 2131362980
              if (ViewBindings.findChildViewById(itemView, 2131362980) as TextView? != null) {
                id = 2131362981
                val thirdStat = ViewBindings.findChildViewById(itemView, 2131362981) as TextView?
                if (thirdStat != null) {
                  id = 2131362982
                  val fourthStat = ViewBindings.findChildViewById(itemView, 2131362982) as TextView?
                  if (fourthStat != null) {
                    id = 2131362991
                    if (ViewBindings.findChildViewById(itemView, 2131362991) as TextView? != null) {
                      itemView as ConstraintLayout
                      binding = ItemConsistencyBinding(firstStat, secondStat, thirdStat, fourthStat)
                      return
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the id into its resource name for the message, and it throws on its
    // own if the id is not a known resource.
    val message = "Missing required view with ID: " + itemView.resources.getResourceName(id)
    throw NullPointerException(message)
  }
}
