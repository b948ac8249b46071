/*
 * Feeds media3's PlayerNotificationManager the texts and icon of the playback notification: the
 * title comes from the player's media metadata, the content text is fixed when the adapter is
 * built, and the large icon is a bundled drawable.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.media3.ui.PlayerNotificationManager.*
import com.zenvevio.R
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class NotificationDescriptionAdapter(private val context: Context, private val contentText: String) :
    MediaDescriptionAdapter {
    constructor(context: Context) : this(context, "image_manager_disk_cache")

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Null gives the notification no tap action.
        return null
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return contentText
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        // Throws ClassCastException unless the player is an ExoPlayer, and verifyState runs before
        // the title is read.
        val playerImpl = player as ExoPlayer
        // A missing title shows as an empty string.
        return playerImpl.mediaMetadata.title ?: ""
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: BitmapCallback
    ): Bitmap? {
        // The drawable is decoded on every call and returned at once, so the callback is never
        // called.
        return BitmapFactory.decodeResource(context.resources, R.drawable.edtx_tape_player_notification_icon)
    }
}
