/*
 * Carries the web page's url and title between navigation destinations through a Bundle under the
 * keys url and title. toBundle writes both, and fromBundle reads them back, treating a missing
 * title as empty.
 */
package com.zenvevio.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The in-app web page's navigation arguments: the page's url and the toolbar title. */
data class WebViewFragmentArgs(val url: String, val title: String) : NavArgs {

    fun toBundle(): Bundle = bundleOf("url" to url, "title" to title)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            // A missing url key, or one stored as null, throws IllegalArgumentException, so
            // fromBundle never returns args without a url.
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            val title = bundle.getString("title") ?: ""
            return WebViewFragmentArgs(url, title)
        }
    }
}
