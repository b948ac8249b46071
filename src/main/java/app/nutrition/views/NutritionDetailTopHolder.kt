package app.nutrition.views

import I2.zzau
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CommentsBinding
import com.airbnb.epoxy.zzu

class NutritionDetailTopHolder : zzu() {
    lateinit var binding: CommentsBinding

    /**
     * The three children are looked up in order. id always holds the one being sought, so the
     * exception names the first view that is missing.
     */
    override fun zza(itemView: View) {
        var id = 2131362320
        val imageClose = zzau.zzj(itemView, 2131362320) as ImageView?
        if (imageClose != null) {
            id = 2131362677
            val imageView = zzau.zzj(itemView, 2131362677) as ImageView?
            if (imageView != null) {
                id = 2131362991
                val layout = zzau.zzj(itemView, 2131362991) as TextView?
                if (layout != null) {
                    // The root must be a ConstraintLayout; another type throws ClassCastException.
                    itemView as ConstraintLayout
                    this.binding = CommentsBinding(imageClose, imageView, layout)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
