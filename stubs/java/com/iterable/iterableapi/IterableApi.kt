// Replacement for the Iterable SDK's IterableApi (com.iterable:iterableapi), which is not on Maven Central:
// only what the app calls. Push registration records the device's Firebase token here instead of sending it
// to Iterable's servers (which can't be had here).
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

    companion object {
        private val sharedInstance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance
    }
}
