/*
 * Renders an HTML description into a TextView inside an Epoxy list item, reshaping nested lists
 * and turning links into clickable spans. Epoxy calls addTo when the model is added, then
 * handlePreBind, bind and handlePostBind on each bind. The two checks compare hashCode with the
 * value recorded in addTo, so equals and hashCode must cover every field that bind reads. bind
 * rewrites description in a ul pass and then an ol pass, renames the list tags, and parses the
 * result with HtmlImageGetter and ListTagHandler. It then swaps each URLSpan for a
 * ClickableUrlSpan before setting the text.
 */
package app.epoxy.models

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.ViewParent
import android.widget.TextView
import app.di.HtmlImageGetter
import app.profile.model.InputListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import html.ListTagHandler
import registration.ui.ClickableUrlSpan

class PostDescriptionModel : EpoxyModelWithHolder<SingleTextHolder>(), GeneratedModel<SingleTextHolder> {

    /**
     * Only whether a listener is set enters equals, hashCode and the bind checks, so replacing one
     * listener with another does not count as a change.
     */
    var urlClickListener: InputListener? = null

    /**
     * Must be set before bind, which reads it directly. equals, hashCode and toString treat an
     * unset value as null.
     */
    lateinit var description: String

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PostDescriptionModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((urlClickListener == null) != (other.urlClickListener == null)) {
            return false
        }
        val ownDescription = if (this::description.isInitialized) description else null
        val otherDescription = if (other::description.isInitialized) other.description else null
        if (ownDescription != otherDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the parent hash, the presence of a listener and the description, so models that
        // are equal under equals hash alike. An unset description adds 0.
        val result = (super.hashCode() * 28629151 + (if (urlClickListener != null) 1 else 0)) * 31
        return result + (if (this::description.isInitialized) description.hashCode() else 0)
    }

    override fun toString(): String {
        return "PostDescriptionView_{urlClickListener=" + urlClickListener +
                ", description=" + (if (this::description.isInitialized) description else null) +
                "}" + super.toString()
    }

    override fun handlePostBind(holder: SingleTextHolder, position: Int) {
        // Fails if the model was mutated while bind ran, judged against the hash recorded in
        // addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent): SingleTextHolder {
        return SingleTextHolder()
    }

    override fun bind(holder: SingleTextHolder) {
        with(holder.binding) {
            txtDesc.run {
                var finalHtml = description
                var t: StringBuilder = StringBuilder(finalHtml)

                var ulRegex = "<(ul|li)[^>]*>|</(ul|li)>".toRegex()
                var matches = ulRegex.findAll(t).toList()
                // Edits are kept at their positions in the unedited text and applied from the end.
                val edits = mutableListOf<Pair<Int, Boolean>>()
                // Sorting by descending position keeps the offsets of edits not yet applied valid.
                // At one position a deletion (false) sorts before an insertion (true). The list is
                // cleared so the ol pass starts empty.
                fun applyEdits() {
                    for ((pos, insert) in edits.sortedWith(compareBy<Pair<Int, Boolean>>({ -it.first }, { it.second }))) {
                        if (insert) t.insert(pos, "</li>") else t.delete(pos, pos + "</li>".length)
                    }
                    edits.clear()
                }

                // Edits are only collected here because match.next() searches t again, and
                // changing t inside the loop would shift every later match. Example: in
                // <li>A</li><ul><li>B</li></ul> the </li> at 5 is marked for deletion and </li> is
                // inserted at 29, after </ul>. This gives <li>A<ul><li>B</li></ul></li>, so the
                // nested list sits inside its item.
                for (match in matches) {
                    val tag = match
                    var nextTag = match.next()
                    var value = tag.value
                    var nextValue = nextTag?.value
                    if (value == "</li>" && nextValue == "<ul>") {
                        edits.add(tag.range.first to false)

                        // Close the item after the closing ul tag of the nested list
                        do { nextTag = nextTag?.next() } while (nextTag != null && nextTag.value != "</ul>")
                        // If no </ul> follows, the </li> is still deleted and no closing tag is
                        // added.
                        nextTag?.let { edits.add(it.range.last + 1 to true) }
                    }
                }
                applyEdits()
                finalHtml = t.toString()

                // The ol pass rescans the text produced by the ul pass, so its offsets come from
                // the edited string.
                t = StringBuilder(finalHtml)
                ulRegex = "<(ol|li)[^>]*>|</(ol|li)>".toRegex()
                matches = ulRegex.findAll(t).toList()

                for (match in matches) {
                    val tag = match
                    var nextTag = match.next()
                    var value = tag.value
                    var nextValue = nextTag?.value
                    if (value == "</li>" && nextValue == "<ol>") {
                        edits.add(tag.range.first to false)

                        // Close the item after the closing ol tag of the nested list
                        do { nextTag = nextTag?.next() } while (nextTag != null && nextTag.value != "</ol>")
                        nextTag?.let { edits.add(it.range.last + 1 to true) }
                    }
                }
                applyEdits()
                finalHtml = t.toString()

                // Rename the list tags so that they reach the tag handler
                finalHtml = finalHtml.replace("(?i)<ul[^>]*>".toRegex(), "<unordered>")
                finalHtml = finalHtml.replace("(?i)</ul>".toRegex(), "</unordered>")

                finalHtml = finalHtml.replace("(?i)<ol[^>]*>".toRegex(), "<ordered>")
                finalHtml = finalHtml.replace("(?i)</ol>".toRegex(), "</ordered>")

                finalHtml = finalHtml.replace("(?i)<li[^>]*>".toRegex(), "<listitem>")
                finalHtml = finalHtml.replace("(?i)</li>".toRegex(), "</listitem>")

                // On API 24 and later HtmlCompat is used in legacy mode, otherwise the older
                // Html.fromHtml overload. Both get an image getter for this TextView and a
                // ListTagHandler for the renamed tags.
                val source =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) androidx.core.text.HtmlCompat.fromHtml(
                        finalHtml,
                        Html.FROM_HTML_MODE_LEGACY,
                        HtmlImageGetter(this),
                        ListTagHandler()
                    ) else Html.fromHtml(
                        finalHtml,
                        HtmlImageGetter(this@run), ListTagHandler()
                    )
                text = source

                // Copies the parsed text into a mutable builder so its spans can be replaced
                // before it is set back.
                val strBuilder = SpannableStringBuilder.valueOf(txtDesc.text)
                val spans =
                    strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
                if (spans.isNotEmpty()) {
                    for (span in spans) {
                        val start: Int = strBuilder.getSpanStart(span)
                        val end: Int = strBuilder.getSpanEnd(span)
                        // Each URLSpan is replaced by a ClickableUrlSpan over the same range,
                        // built with this view, the original span and this model. The range is
                        // read before the old span is removed.
                        strBuilder.setSpan(
                            ClickableUrlSpan(start, end, span, txtDesc, this@PostDescriptionModel, 2),
                            start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        strBuilder.removeSpan(span)
                    }
                }

                // BufferType.SPANNABLE keeps the spans, and LinkMovementMethod routes touches on
                // the text to its clickable spans.
                setText(strBuilder, TextView.BufferType.SPANNABLE)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun handlePreBind(viewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: SingleTextHolder, position: Int) {
        // Fails if the model changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the hashCode that handlePreBind and handlePostBind compare against.
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int {
        // Layout resource Epoxy inflates for this item.
        return 2131558696
    }

    /**
     * Returns the model typed as EpoxyModel, so calls chained after it lose the
     * PostDescriptionModel type.
     */
    override fun id(id: Long): EpoxyModel<SingleTextHolder> {
        super.id(id)
        return this
    }

    // The id call of the screens as the generated model has it.
    override fun id(id: CharSequence?): PostDescriptionModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: SingleTextHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: SingleTextHolder) {
    }

    /**
     * Nothing is released; the next bind sets the text, spans and movement method again.
     */
    override fun unbind(holder: SingleTextHolder) {
    }
}
