/*
 * Epoxy holder for a row whose root view must be a WebView; bindView casts the inflated view and
 * wraps it in RootViewBinding.
 */
package app.nutrition.views

import android.view.View
import android.webkit.WebView
import app.binding.RootViewBinding
import com.airbnb.epoxy.EpoxyHolder

class IngredientDescHolder : EpoxyHolder() {
    lateinit var binding: RootViewBinding

    override fun bindView(itemView: View) {
        val view = itemView as WebView
        binding = RootViewBinding(view)
    }
}
