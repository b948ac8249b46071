package logging

import android.util.Log

/** Logs that the download monitor was handed to WorkManager. */
object LogHelper {
    @JvmStatic
    fun log() {
        Log.d("DownloadStateMonitor", "Download monitor enqueued")
    }
}
