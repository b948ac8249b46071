package app.nutrition.views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The recipe's top card (NutritionDetailTopHolder): its action icon, its picture and its title. */
class NutritionDetailTopBinding(
    private val rootView: ConstraintLayout,
    val image: ImageView,
    val webView: ImageView,
    val layout: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** An ingredient section's subtitle (IngredientSubTitleHolder); the row is the text itself. */
class IngredientSubTitleBinding(val label: TextView) : ViewBinding {
    override fun getRoot(): TextView = label
}
