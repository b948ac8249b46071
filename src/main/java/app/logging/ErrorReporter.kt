package app.logging

import android.util.Log

/** Reports a failure that the app handles but wants to know about. */
object ErrorReporter {

    @JvmStatic
    @JvmOverloads
    fun report(throwable: Throwable? = null) {
        Log.e("ErrorReporter", throwable?.message ?: "Reported failure", throwable)
    }
}
