package app.nutrition.views

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.zzu
import common.DisclaimerBinding

class IngredientSubTitleHolder : zzu() {
    lateinit var binding: DisclaimerBinding

    /**
     * The item view must be a TextView; any other view type throws ClassCastException.
     */
    override fun zza(itemView: View) {
        val view = itemView as TextView
        binding = DisclaimerBinding(view)
    }
}
