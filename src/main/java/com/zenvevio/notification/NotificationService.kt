/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the Iterable SDK. Incoming
 * messages go to its message handler. On a token refresh, the current token is read through
 * Iterable's helper, logged at debug level, and push registration is renewed.
 */
package com.zenvevio.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import logging.Logger
import com.iterable.iterableapi.IterableApi

class NotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        IterableFirebaseMessagingService.handleMessageReceived(this, message)
    }

    override fun onNewToken(token: String) {
        val firebaseToken = IterableFirebaseMessagingService.getFirebaseToken()
        Logger.debug("itblFCMMessagingService", "New Firebase Token generated: $firebaseToken")
        IterableApi.getInstance().registerForPush()
    }
}
