package app.media

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import notification.Callback
import player.Player
import player.PlayerImpl

class MediaNotificationAdapter(private val context: Context, private val contentText: String) {
    constructor(context: Context) : this(context, "image_manager_disk_cache")

    fun createCurrentContentIntent(player: Player): PendingIntent? {
        return null
    }

    fun getCurrentContentText(player: Player): CharSequence {
        return contentText
    }

    fun getCurrentContentTitle(player: Player): CharSequence? {
        // Throws ClassCastException unless the player is a PlayerImpl, and verifyState runs before
        // the title is read.
        val playerImpl = player as PlayerImpl
        playerImpl.verifyState()
        return playerImpl.metadata.title
    }

    fun getCurrentLargeIcon(
        player: Player,
        callback: Callback?
    ): Bitmap? {
        // Decodes a new bitmap from the drawable on every call, with no caching.
        return BitmapFactory.decodeResource(context.resources, R.drawable.edtx_tape_player_notification_icon)
    }
}
