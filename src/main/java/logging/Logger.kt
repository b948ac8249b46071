package logging

import android.util.Log

/** The app's debug log. */
object Logger {
    @JvmStatic
    fun debug(tag: String = "App", message: String = "") {
        Log.d(tag, message)
    }
}
