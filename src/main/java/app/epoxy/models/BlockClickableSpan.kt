/*
 * Turns a lambda into a clickable text span that runs the lambda on tap and draws its text white
 * and underlined.
 */
package app.epoxy.models

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class BlockClickableSpan(
    val block: () -> Unit
) : ClickableSpan() {

    override fun onClick(p0: View) {
        block()
    }

    /**
     * Super applies the theme's link colour first, so the white set afterwards replaces it.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = Color.WHITE
    }
}
