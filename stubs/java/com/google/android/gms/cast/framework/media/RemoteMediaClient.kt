// Part of the plain Cast stand-in (see ../CastContext): the stand-in receiver's player. It plays the media it is
// loaded with from the requested time, tells callbacks of each status change on the main thread, and reports its
// position to progress listeners at their period while it plays.
package com.google.android.gms.cast.framework.media

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import java.util.concurrent.CopyOnWriteArrayList

class RemoteMediaClient internal constructor() {
    abstract class Callback {
        open fun onStatusUpdated() {}
    }

    fun interface ProgressListener {
        fun onProgressUpdated(progressMs: Long, durationMs: Long)
    }

    private val main = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private val progressTicks = HashMap<ProgressListener, Runnable>()
    private var startPosition = 0L
    private var startedAt = 0L

    /** What the receiver plays, or null. */
    var mediaInfo: MediaInfo? = null
        private set

    private val isPlaying: Boolean get() = mediaInfo != null

    val approximateStreamPosition: Long
        get() = if (isPlaying) startPosition + SystemClock.uptimeMillis() - startedAt else 0L

    fun load(request: MediaLoadRequestData) {
        mediaInfo = request.mediaInfo
        startPosition = request.currentTime.coerceAtLeast(0L)
        startedAt = SystemClock.uptimeMillis()
        statusChanged()
        progressTicks.values.forEach { main.removeCallbacks(it); main.post(it) }
    }

    fun registerCallback(callback: Callback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun addProgressListener(listener: ProgressListener, periodMs: Long): Boolean {
        removeProgressListener(listener)
        val tick = object : Runnable {
            override fun run() {
                val media = mediaInfo ?: return
                listener.onProgressUpdated(approximateStreamPosition, media.streamDuration)
                main.postDelayed(this, periodMs)
            }
        }
        progressTicks[listener] = tick
        main.post(tick)
        return true
    }

    fun removeProgressListener(listener: ProgressListener) {
        progressTicks.remove(listener)?.let(main::removeCallbacks)
    }

    internal fun stop() {
        mediaInfo = null
        progressTicks.values.forEach(main::removeCallbacks)
        statusChanged()
    }

    private fun statusChanged() {
        main.post { callbacks.forEach { it.onStatusUpdated() } }
    }
}
