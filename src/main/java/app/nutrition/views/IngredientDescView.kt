/*
 * Epoxy model that shows an HTML description inside a WebView row. Epoxy creates an
 * IngredientDescHolder through createNewHolder, and the holder captures the inflated WebView.
 * Epoxy then calls bind, which rewrites the HTML with Jsoup, styles it and loads it into that
 * WebView. The pre- and post-bind checks compare the model's hashCode with the value recorded when
 * the model was added, so neither field may change after that point.
 */
package app.nutrition.views

import android.graphics.Color
import android.view.ViewParent
import android.webkit.WebView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import org.jsoup.Jsoup
import org.jsoup.parser.Parser
import app.profile.model.InputListener
import web.ProfileSyncBlock

class IngredientDescView : EpoxyModelWithHolder<IngredientDescHolder>(), GeneratedModel<IngredientDescHolder> {
    /**
     * Only its null-ness takes part in equals and hashCode, so swapping one listener for another
     * does not make Epoxy rebind the row.
     */
    @JvmField
    var urlClickListener: InputListener? = null
    /**
     * Must be set before bind, which throws if it is unset; equals, hashCode and toString treat
     * the unset state as null.
     */
    lateinit var description: String

    override fun bind(holder: IngredientDescHolder) {
        val binding = holder.binding

        // A blank description skips every step below, so the WebView keeps whatever it last
        // loaded.
        if (!description.isBlank()) {
            // Parse the description into a document
            val parsedBody = Jsoup.parse(description)

            val headSelector = "head"
            val headElements = parsedBody.select(headSelector)
            val headElement = if (headElements.isEmpty()) null else headElements[0]

            // Nodes parsed from "<style>" go first in the head, those from "</style>" last
            headElement!!.insertChildren(
                0,
                *Parser.parseFragment("<style>", headElement, headElement.baseUri()).toTypedArray()
            )
            val nodesToAppend =
                Parser.parseFragment("</style>", headElement, headElement.baseUri()).toTypedArray()

            // Each node is detached from any earlier parent before being appended at the end.
            headElement.appendChildren(nodesToAppend.toList())

            // Drop the first style element of the document
            val styleSelector = "style"
            val styleElements = parsedBody.select(styleSelector)
            val styleElem = if (styleElements.isEmpty()) null else styleElements[0]
            styleElem!!.remove()

            val bodySelector = "body"
            val bodyElements = parsedBody.select(bodySelector)
            // Sets the inline style on each body element and overwrites any style attribute the
            // element already had.
            for (element in bodyElements) {
                element.attr("style", "font-family: arial")
            }

            val webView: WebView = binding.root as WebView
            val webSettings = webView.settings
            val desiredFontSize = 16
            // The WebView uses size 16 for text whose size the HTML does not set itself.
            webSettings.defaultFontSize = desiredFontSize
            val html: String = parsedBody.outerHtml()

            // The HTML is loaded as UTF-8 text/html with a null base URL and a null history URL.
            val mimeType = "text/html"
            val encoding = "utf-8"
            (binding.root as WebView).loadDataWithBaseURL(null, html, mimeType, encoding, null)

            // The client is installed after the load call and is given this model.
            webView.setWebViewClient(ProfileSyncBlock(this))
            // Set the WebView background color to transparent
            webView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun handlePostBind(holder: IngredientDescHolder, position: Int) {
        // Throws with this message if the model's hashCode now differs from the value recorded in
        // addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: IngredientDescHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }


    override fun getDefaultLayout(): Int {
        // Layout resource that Epoxy inflates for this row; its root must be a WebView for the
        // holder's cast to work.
        return 2131558685
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state, and the pre- and post-bind checks compare against it.
        addWithDebugValidation(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IngredientDescView) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if ((this.urlClickListener == null) != (that.urlClickListener == null)) {
            return false
        }
        // An unset description is compared as null, so two models that both lack one are equal.
        val description = if (this::description.isInitialized) this.description else null
        val thatDescription = if (that::description.isInitialized) that.description else null
        if (description != thatDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The listener adds 1 or 0 to the hash, matching equals, which compares only whether a
        // listener is present.
        result = 28629151 * result + (if (urlClickListener != null) 1 else 0)
        result = 31 * result + (if (this::description.isInitialized) description.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "IngredientDescView_{" +
                "urlClickListener=" + urlClickListener + ", description=" +
                (if (this::description.isInitialized) description else null) +
                "}" + super.toString()
    }


    override fun id(id: Long): IngredientDescView {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): IngredientDescView {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): IngredientDescHolder {
        // Epoxy later calls bindView on this holder with the inflated view.
        return IngredientDescHolder()
    }

    override fun onVisibilityChanged(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: IngredientDescHolder) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: IngredientDescHolder) {
    }

    /**
     * Nothing is cleared here; the recycled WebView keeps its page until the next bind replaces
     * it.
     */
    override fun unbind(holder: IngredientDescHolder) {
    }
}
