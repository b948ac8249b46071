/*
 * Numbers list items: startItem leaves a zero-length marker holding the current number where an
 * item begins, and endItem turns the last marker into a margin span labelled with that number and
 * a dot, covering the item's text.
 */
package html

import android.text.Editable
import android.text.Spanned

class OrderedListTag : ListItemHandler {
    var number = 0

    override fun endItem(text: Editable, level: Int) {
        io.sentry.hints.zze.zzo(text)
        val bullets = text.getSpans(
            0, text.length,
            NumberMarkerSpan::class.java
        )
        val numberMarkerSpan = bullets.lastOrNull()
        if (numberMarkerSpan != null) {
            val newSpan = ListLeadingMarginSpan(
                level, "${numberMarkerSpan.number}."
            )
            val start = text.getSpanStart(numberMarkerSpan)
            text.removeSpan(numberMarkerSpan)
            val len = text.length
            if (start == len) {
                // The list item was empty.
                return
            }
            text.setSpan(newSpan, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun startItem(text: Editable) {
        io.sentry.hints.zze.zzo(text)
        val len: Int = text.length
        // A mark-mark span stays at its offset as text is appended there, so it keeps the item's
        // start; the number then advances.
        text.setSpan(NumberMarkerSpan(number), len, len, Spanned.SPAN_MARK_MARK)
        number++
    }
}
