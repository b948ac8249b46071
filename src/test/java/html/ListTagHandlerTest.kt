/*
 * Parses HTML that uses custom ordered, unordered and listitem tags through Html.fromHtml with
 * ListTagHandler under Robolectric. It then checks the ListLeadingMarginSpan each item gets: a
 * number for ordered items, a bullet for unordered ones, and a nesting level.
 */
package html

import android.text.Html
import android.text.Spanned
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lists in a post's or a recipe's HTML, as the description rows hand them to the tag handler. */
@RunWith(RobolectricTestRunner::class)
class ListTagHandlerTest {

    @Test
    fun orderedItemsAreNumberedAndUnorderedOnesBulletedNestedOnesIndented() {
        val html = "<p>Steps</p><ordered><listitem>Soak</listitem><listitem>Boil</listitem></ordered>" +
            "<unordered><listitem>Salt<unordered><listitem>a pinch</listitem></unordered></listitem></unordered>"

        val text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, ListTagHandler()) as Spanned

        // getSpans promises no order, so sorting by start position makes the indices follow the
        // document: Soak, Boil, Salt, a pinch.
        val spans = text.getSpans(0, text.length, ListLeadingMarginSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("1.", "2.", "\u2022", "\u2022"), spans.map { it.text })
        // Only "a pinch" sits inside a second unordered list, so it alone is at level 1.
        assertEquals(listOf(0, 0, 0, 1), spans.map { it.level })
        // The trim keeps the check independent of any whitespace the handler leaves inside an
        // item's span.
        assertEquals("Soak", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString().trim())
        assertEquals("a pinch", text.subSequence(text.getSpanStart(spans[3]), text.getSpanEnd(spans[3])).toString().trim())
    }
}
