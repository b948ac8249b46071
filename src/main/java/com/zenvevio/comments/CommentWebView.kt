/*
 * A WebView subclass that turns on JavaScript and DOM storage once inflated. It then inflates a
 * separate layout without attaching it, and keeps a binding to that layout's three required text
 * views. Callers read the binding through getBindingFrom, and it is dropped when the view leaves
 * the window.
 */
package com.zenvevio.comments

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.view.binding.ConstraintTextsBinding
import app.web.CommentWebChromeClient

class CommentWebView(context: Context, attr: AttributeSet?) : WebView(context, attr) {

    /**
     * Set only in onFinishInflate and cleared in onDetachedFromWindow, so it is non-null only
     * between those two calls.
     */
    private var binding: ConstraintTextsBinding? = null

    companion object {
        /**
         * The !! throws NullPointerException if this is called before onFinishInflate has built
         * the binding, or after the view has been detached.
         */
        @JvmStatic
        fun getBindingFrom(view: CommentWebView) = view.binding!!
    }

    @JvmField var dialog: AlertDialog? = null

    init {
        webChromeClient = CommentWebChromeClient(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.domStorageEnabled = true

        val viewGroupInflater = LayoutInflater.from(context)
        // attachToRoot is false, so the inflated tree is not added to this WebView; it is
        // reachable only through the binding.
        val root = viewGroupInflater.inflate(
            R.layout.window_comment,
            this,
            false
        )
        // All three text views are required; the id of the first missing one is reported.
        var missingId = 2131362460
        val firstText = ViewBindings.findChildViewById<TextView>(root, missingId)
        if (firstText != null) {
            missingId = 2131362571
            val secondText = ViewBindings.findChildViewById<TextView>(root, missingId)
            if (secondText != null) {
                missingId = 2131362669
                val thirdText = ViewBindings.findChildViewById<TextView>(root, missingId)
                if (thirdText != null) {
                    binding = ConstraintTextsBinding(root as ConstraintLayout, firstText, secondText, thirdText)
                    return
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the id of that failed
        // lookup, because each id is assigned before its lookup.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
