package app.nutrition.views

import android.view.View
import android.webkit.WebView
import app.binding.RootViewBinding
import com.airbnb.epoxy.zzu

class IngredientDescHolder : zzu() {
    lateinit var binding: RootViewBinding

    /**
     * The item view must be a WebView; any other view type throws ClassCastException here.
     */
    override fun zza(itemView: View) {
        val view = itemView as WebView
        binding = RootViewBinding(view)
    }
}
