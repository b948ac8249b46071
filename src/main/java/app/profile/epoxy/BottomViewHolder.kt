package app.profile.epoxy

import I2.zzau
import app.binding3.TwoPanelBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.zzu

class BottomViewHolder : zzu() {

  lateinit var binding: TwoPanelBinding

  override fun zza(itemView: View) {
    val layout = itemView as ConstraintLayout
    // Only the title view is required; the root layout fills both layout arguments of the binding.
    val title = zzau.zzj(itemView, 2131362991) as TextView?
    if (title == null) {
      val resourceName = itemView.resources.getResourceName(2131362991)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding = TwoPanelBinding(layout, layout, title)
  }
}
