// Replacement for the Iterable SDK's IterableLogger (com.iterable:iterableapi), which is not on Maven Central:
// writes to the Android log.
package com.iterable.iterableapi

import android.util.Log

object IterableLogger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
