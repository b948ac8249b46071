/*
 * Epoxy holder whose root view must be a TextView; bindView casts it and wraps it in
 * IngredientSubTitleBinding.
 */
package app.nutrition.views

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder

class IngredientSubTitleHolder : EpoxyHolder() {
    lateinit var binding: IngredientSubTitleBinding

    override fun bindView(itemView: View) {
        val view = itemView as TextView
        binding = IngredientSubTitleBinding(view)
    }
}
