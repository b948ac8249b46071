package state

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenvevio.R
import com.zenvevio.data.Video

/** Tells the member about their downloads outside the app. */
object UiState {

    private const val CHANNEL = "downloads"

    /** A notification for [video] with [status] as its text; one per video, a later one replaces it. */
    @JvmStatic
    fun notifyDownloadStatus(context: Context, video: Video, status: String) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.downloads), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_downloading)
            .setContentTitle(video.title)
            .setContentText(status)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(video.id.toInt(), notification)
        } catch (e: SecurityException) {
            // notifications not allowed
        }
    }
}
