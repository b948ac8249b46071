package web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.nutrition.views.IngredientDescView

/**
 * The web client of an ingredient's description: a tapped link is not loaded in the row but handed to the
 * row's link listener (the recipe page opens it).
 */
class ProfileSyncBlock(private val model: IngredientDescView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        model.urlClickListener?.onInputChanged(request.url.toString())
        return true
    }
}
