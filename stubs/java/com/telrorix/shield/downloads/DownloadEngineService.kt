// Replacement for the download SDK's download service (com.telrorix.shield.downloads.DownloadService, an
// ExoPlayer download service of an SDK no registry serves): the app starts it before queueing a download
// (action ...downloadService.action.INIT); the engine's own worker thread does the downloading, so the
// service only keeps the process in the started state while downloads run.
package com.telrorix.shield.downloads

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DownloadEngineService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
