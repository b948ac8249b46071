package app.profile.epoxy

import I2.zzau
import app.binding.FormBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.zzu

class AchievementTagHolder : zzu() {
  lateinit var binding: FormBinding

  override fun zza(itemView: View) {
    val layout = itemView as ConstraintLayout
    // id tracks the view being looked up, so the exception below names the first required view
    // that is missing.
    var id = 2131362865
    val tag = zzau.zzj(itemView, 2131362865) as ImageView?
    if (tag != null) {
      id = 2131362991
      val title = zzau.zzj(itemView, 2131362991) as TextView?
      if (title != null) {
        binding = FormBinding(layout, layout, tag, title)
        return
      }
    }
    val resourceName = itemView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
