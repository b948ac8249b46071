// Replacement for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which is not on Maven
// Central: the events the app logs are kept in this process, in order, and written to the log; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** An event as logged: its name and a copy of its parameters. */
    class LoggedEvent(val name: String, val params: Bundle?)

    /** Every event logged so far, oldest first. */
    val events: MutableList<LoggedEvent> = Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Bundle?) {
        events += LoggedEvent(name, params?.let { Bundle(it) })
        Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
