package app.utils

import android.os.SystemClock
import android.view.View
import app.util.toScreenWidthUrl

/** The thumbnail URL to load: sized for this screen, or null when there is none. */
fun resolveImageUrl(url: String?): String? = url?.takeIf { it.isNotBlank() }?.toScreenWidthUrl()

/** A click listener that ignores taps within 700 ms of the last one it passed on. */
fun View.setDebouncedClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 700L) {
            lastClick = now
            onSafeClick(view)
        }
    }
}
