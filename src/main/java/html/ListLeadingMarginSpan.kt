/*
 * Draws a marker string in the margin of a list item's first line and reserves a fixed 50-pixel
 * indent on each line it covers.
 */
package html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class ListLeadingMarginSpan(
    val level: Int,
    val text: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Only the line where this span starts gets the label, drawn at 50 pixels per level, so
        // level 2 draws at x 100.
        if ((text as Spanned).getSpanStart(this) == start)
            canvas.drawText(
                this.text, (50 * level).toFloat(), baseline.toFloat(), paint
            )
    }

    override fun getLeadingMargin(first: Boolean) = 50
}
