package app.nutrition.views

import android.graphics.Color
import android.support.v4.media.session.zzx
import android.view.ViewParent
import android.webkit.WebView
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy
import com.google.android.gms.internal.measurement.zzdg
import htmlparser.HtmlTreeParser
import htmlselect.ElementList
import htmlselect.SelectorParser
import app.profile.model.InputListener
import app.json2.AnalyticsLogger
import app.util2.MiscUtils
import web.ProfileSyncBlock
import java.io.IOException
import java.io.StringReader

/**
 * Shows an HTML description in a WebView after rewriting its head, style and body elements.
 */
class IngredientDescView : zzaa(), zzaj {
    @JvmField
    var urlClickListener: InputListener? = null
    lateinit var description: String

    /**
     * Throws if description was never set. A blank or whitespace-only description skips all work,
     * so nothing on the WebView is changed.
     */
    fun bind(holder: IngredientDescHolder) {
        val binding = holder.binding

        if (!description.isBlank()) {
            // Parse the description into a document and release the parser's input
            val treeBuilder = HtmlTreeParser()
            treeBuilder.initialize(StringReader(description), "", zzdg(treeBuilder))
            treeBuilder.runParser()
            val charReader = treeBuilder.reader
            val source = charReader.source
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                } finally {
                    // These fields are cleared in finally, so they are released even when close
                    // throws; the IOException itself is ignored.
                    charReader.source = null
                    charReader.buffer = null
                    charReader.stringCache = null
                }
            }
            treeBuilder.reader = null
            treeBuilder.tokeniser = null
            treeBuilder.openElements = null
            val parsedBody = treeBuilder.document

            val headSelector = "head"
            AnalyticsLogger.ensureNotEmpty(headSelector)
            val headQuery = SelectorParser.parse(headSelector)
            AnalyticsLogger.ensureNotNull(headQuery)
            val headElements = ElementList()
            MiscUtils.traverseTree(zzx(parsedBody, headElements, headQuery), parsedBody)
            // headElement is null when the parsed document has no head element, and the !! below
            // then throws NullPointerException.
            val headElement = if (headElements.isEmpty()) null else headElements[0]

            // Nodes parsed from "<style>" go first in the head, those from "</style>" last
            headElement!!.addChildren(
                0,
                *io.sentry.config.zza.zzv(headElement).zzav("<style>", headElement, headElement.baseUri()).toTypedArray()
            )
            val nodesToAppend =
                io.sentry.config.zza.zzv(headElement).zzav("</style>", headElement, headElement.baseUri()).toTypedArray()
            val childNodes = headElement.childNodes()

            // Each node is detached from any earlier parent before being appended. Its
            // siblingIndex then matches its new slot at the end: with three existing children, the
            // first appended node gets index 3.
            for (element in nodesToAppend) {
                val parent = element.parentNode
                if (parent != null) {
                    parent.removeChild(element)
                }

                element.parentNode = headElement
                childNodes.add(element)
                element.siblingIndex = childNodes.size - 1
            }

            // Drop the first style element of the document
            val styleSelector = "style"
            AnalyticsLogger.ensureNotEmpty(styleSelector)
            val styleQuery = SelectorParser.parse(styleSelector)
            AnalyticsLogger.ensureNotNull(styleQuery)

            val styleElements = ElementList()
            MiscUtils.traverseTree(zzx(parsedBody, styleElements, styleQuery), parsedBody)
            val styleElem = if (styleElements.isEmpty()) null else styleElements[0]
            // If the document has no style element, styleElem is null and this throws
            // NullPointerException.
            styleElem!!.remove()

            val bodySelector = "body"
            AnalyticsLogger.ensureNotEmpty(bodySelector)
            val bodyQuery = SelectorParser.parse(bodySelector)
            AnalyticsLogger.ensureNotNull(bodyQuery)

            val bodyElements = ElementList()
            MiscUtils.traverseTree(zzx(parsedBody, bodyElements, bodyQuery), parsedBody)
            // Every matched body element gets this style attribute, replacing any inline style it
            // already had.
            for (element in bodyElements) {
                element.attr("style", "font-family: arial")
            }

            val webView: WebView = binding.root as WebView
            val webSettings = webView.settings
            val desiredFontSize = 16
            // This is set on the settings before the HTML is loaded below.
            webSettings.defaultFontSize = desiredFontSize
            val html: String = parsedBody.toHtml()

            val mimeType = "text/html"
            val encoding = "utf-8"
            (binding.root as WebView).loadDataWithBaseURL(null, html, mimeType, encoding, null)

            webView.setWebViewClient(ProfileSyncBlock(this))
            // Set the WebView background color to transparent
            webView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun zza(position: Int, holder: Any?) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzb(position: Int, holder: Any?) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    /**
     * Any holder that is not an IngredientDescHolder throws ClassCastException.
     */
    override fun zzg(holder: Any?) {
        bind(holder as IngredientDescHolder)
    }

    override fun zzk(): Int {
        return 2131558685
    }

    public override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    /**
     * Only the presence of urlClickListener is compared, not which listener it is. An
     * uninitialized description counts as null, so checking it never throws.
     */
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
        val description = if (this::description.isInitialized) this.description else null
        val thatDescription = if (that::description.isInitialized) that.description else null
        if (description != thatDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mirrors equals: the listener adds only 0 or 1. For example, with a super hash of 2, a
        // listener and an uninitialized description, this gives 31 * (28629151 * 2 + 1). Int
        // overflow wraps.
        result = 28629151 * result + (if (urlClickListener != null) 1 else 0)
        result = 31 * result + (if (this::description.isInitialized) description.hashCode() else 0)
        return result
    }

    /**
     * Prints null for an uninitialized description instead of throwing.
     */
    override fun toString(): String {
        return "IngredientDescView_{" +
                "urlClickListener=" + urlClickListener + ", description=" +
                (if (this::description.isInitialized) description else null) +
                "}" + super.toString()
    }

    override fun zzaa(holder: zzu) {
        bind(holder as IngredientDescHolder)
    }

    override fun zzn(id: Long): zzy {
        super.zzn(id)
        return this
    }

    override fun zzab(parent: ViewParent): zzu {
        // Every call returns a new holder; holders are not shared.
        return IngredientDescHolder()
    }

    override fun zzu(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: Any?) {
    }

    override fun zzv(visibilityState: Int, holder: Any?) {
    }

    override fun zzy(holder: Any?) {
    }
}
