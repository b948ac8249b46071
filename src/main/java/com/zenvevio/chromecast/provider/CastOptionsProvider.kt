/*
 * Gives the Cast framework its options: the receiver app id from ServerSettings, launch options,
 * and media options. The media options name the expanded controller activity, a default
 * ImagePicker, and a notification that opens MainActivity. getCastOptions builds these in one
 * pass, and no extra session providers are offered.
 */
package com.zenvevio.chromecast.provider

import android.content.Context
import app.core.ServerSettings
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.zenvevio.ChromeCastActivity
import com.zenvevio.MainActivity
import com.google.android.gms.cast.framework.media.ImagePicker

/**
 * A getter, so ServerSettings is read each time getCastOptions runs, not once when the file loads.
 */
private val ccReceiverAppId get() = ServerSettings.castReceiverAppId

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions =
            NotificationOptions.Builder()
                .setTargetActivityClassName(MainActivity::class.java.name)
                .build()

        val imagePicker = ImagePicker()

        val mediaOptions =
            CastMediaOptions.Builder()
                .setImagePicker(imagePicker)
                .setExpandedControllerActivityClassName(ChromeCastActivity::class.java.name)
                .setNotificationOptions(notificationOptions)
                .build()

        // Allows receivers that are Android compatible to be launched for this sender.
        val connectionProvider = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(ccReceiverAppId)
            .setLaunchOptions(connectionProvider)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null adds no session providers beyond the Cast one these options configure.
        return null
    }
}
