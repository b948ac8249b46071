/*
 * Handles clicks on the comment web view's dialog buttons. Type 0 confirms the pending JavaScript
 * result and any other type cancels it; both dismiss the dialog.
 */
package app.comments

import android.view.View
import android.webkit.JsResult
import com.zenvevio.comments.CommentWebView

public class DialogButtonListener(
    val result: JsResult?,
    val webView: CommentWebView,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?): Unit {
        if (type == 0) {
            result?.confirm()
            webView.dialog?.dismiss()
        } else {
            result?.cancel()
            webView.dialog?.dismiss()
        }
    }
}
