// Replacement for the Iterable SDK's IterableApi (com.iterable:iterableapi), which is not on Maven Central:
// only what the app calls. Push registration records the device's Firebase token here instead of sending it
// to Iterable's servers (which can't be had here); the marketing events the app tracks are kept in memory, sent nowhere.
package com.iterable.iterableapi

import java.util.Collections

class IterableApi private constructor() {

    /** The push tokens registered so far, oldest first. */
    val registeredPushTokens: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Registers this device for push with its current Firebase token; nothing when there is no token yet. */
    fun registerForPush() {
        val token = IterableFirebaseMessagingService.getFirebaseToken() ?: return
        registeredPushTokens += token
        IterableLogger.d("IterableApi", "Registered for push: $token")
    }

    // What the sign-in and sign-up screens call: the member the marketing events belong to, and the events.

    /** An event the app tracked: its name and data fields. */
    class TrackedEvent(val eventName: String, val dataFields: org.json.JSONObject?)

    /** The member the following events belong to (null: none). */
    var email: String? = null

    /** Every event tracked so far, oldest first. */
    val trackedEvents: MutableList<TrackedEvent> = Collections.synchronizedList(ArrayList())

    fun track(eventName: String, dataFields: org.json.JSONObject?) {
        trackedEvents += TrackedEvent(eventName, dataFields)
    }

    // What the settings screen's sign-out calls: the events that follow belong to nobody.

    /** The member the following events belong to, by id (null: none). */
    var currentUserId: String? = null

    fun setUserId(userId: String?) {
        currentUserId = userId
    }

    companion object {
        private val sharedInstance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance
    }
}
