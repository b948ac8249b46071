// Replacement for the Iterable SDK's IterableFirebaseMessagingService helpers (com.iterable:iterableapi), which
// are not on Maven Central: an Iterable push (its data carries "itbl") is shown as a notification that opens the
// app's main screen (where the app reads the link), with the push's deep link (data "url") as extra
// "iterable_link", one PendingIntent a message; other pushes are left to the app. The Firebase token is
// Firebase's own when Firebase runs, else none.
package com.iterable.iterableapi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit

object IterableFirebaseMessagingService {

    private const val CHANNEL_ID = "iterable_channel_id"

    /** Shows an Iterable push; false when [message] is not one. */
    @JvmStatic
    fun handleMessageReceived(context: Context, message: RemoteMessage): Boolean {
        val data = message.data
        if (!data.containsKey("itbl")) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val id = message.messageId?.hashCode() ?: data.hashCode()
        val open = Intent("com.example.wellness.main.open").setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        data["url"]?.let { open.putExtra("iterable_link", it) }
        val tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(data["title"] ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(data["body"])
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
        return true
    }

    /** This device's Firebase messaging token, or null when Firebase is not running or has none. */
    @JvmStatic
    fun getFirebaseToken(): String? {
        try {
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            return null
        }
        return try {
            Tasks.await(FirebaseMessaging.getInstance().token, 10, TimeUnit.SECONDS)
        } catch (e: Exception) {
            null
        }
    }
}
