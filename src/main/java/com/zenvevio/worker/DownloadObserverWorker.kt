package com.zenvevio.worker

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Downloads to go: while the member is away from the main screen, this work (enqueued by MainActivity under a
 * network constraint) starts the downloads engine's service again, so that queued downloads go on once the
 * device is connected. Returning to the main screen prunes it.
 */
class DownloadObserverWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val intent = Intent().setClassName(applicationContext, DOWNLOAD_SERVICE)
        return try {
            if (applicationContext.startService(intent) != null) Result.success() else Result.failure()
        } catch (e: IllegalStateException) {
            // The system refuses to start a service for an app in the background right now; try again later.
            Result.retry()
        }
    }

    companion object {
        /** The downloads engine's service, which owns the download queue. */
        const val DOWNLOAD_SERVICE = "com.telrorix.shield.downloads.DownloadService"
    }
}
