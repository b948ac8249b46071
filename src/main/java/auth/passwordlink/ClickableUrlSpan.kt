/*
 * Makes a range of text a tappable, underlined link whose tap pops the fragment's navigation back
 * stack by one level.
 */
package auth.passwordlink

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment
import androidx.navigation.fragment.findNavController

class ClickableUrlSpan(
    private val start: Int,
    private val end: Int,
    private val span: URLSpan,
    view: TextView,
    private val fragment: SendPasswordLinkFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val txtView = widget as TextView
        val text = txtView.text as Spannable
        val selectedText = text.subSequence(start, end).toString()
        val url = span.url
        // Every tap has the same result, whichever link it is: the fragment's nav controller
        // navigates up.
        fragment.findNavController().navigateUp()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // The base implementation is not called, so only underlining is set and the paint's colour
        // is left as it is.
        textPaint.isUnderlineText = true
    }
}
