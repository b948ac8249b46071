package com.zenvevio.chromecast.provider

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.zenvevio.ChromeCastActivity
import com.zenvevio.MainActivity
import media.images.ImageChooser

private const val ccReceiverAppId = "YOUR_CAST_APP_ID"

class CastOptionsProvider {
    /**
     * Tapping the notification opens MainActivity, and the expanded controller opens
     * ChromeCastActivity.
     */
    fun getCastOptions(context: Context): CastOptions {
        val notificationOptions =
            NotificationOptions.Builder()
                .setTargetActivityClassName(MainActivity::class.java.name)
                .build()

        val imagePicker = ImageChooser()

        val mediaOptions =
            CastMediaOptions.Builder()
                .setImagePicker(imagePicker)
                .setExpandedControllerActivityClassName(ChromeCastActivity::class.java.name)
                .setNotificationOptions(notificationOptions)
                .build()

        // This allows sessions to launch on Android TV receiver apps as well as web receivers.
        val connectionProvider = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(ccReceiverAppId)
            .setLaunchOptions(connectionProvider)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * A null result means no session providers besides Cast.
     */
    fun getAdditionalSessionProviders(context: Context): List<*>? {
        return null
    }
}
