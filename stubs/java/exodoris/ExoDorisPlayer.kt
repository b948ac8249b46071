/*
 * Replacement for ExoDorisPlayer of the "ExoDoris" video player SDK (packages exodoris and com.alletec.doris),
 * which no registry serves. Written from the app's callers (SplashFragment, AppComponent.provideExoDatabase,
 * VideoPlayerControlViewModel, ChromeCastControllerViewModel and the detail screens) over media3's ExoPlayer.
 */
package exodoris

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * One ExoPlayer with the given buffer and timeout settings, loading its media through [dataSource] (or a new
 * [HttpFactory] when null). The callers put their media items on [exoPlayer] and drive it through this class.
 *
 * Both callers pass a maxBufferMs below minBufferMs (6000 and 30000, 6000 and 10000); the load control takes the
 * larger of the two as its maximum, so the minimum holds. bufferForPlaybackMs also serves after a rebuffer.
 */
class ExoDorisPlayer(
    context: Context,
    userAgent: String,
    redirectedSocketTimeout: Int,
    maxBufferMs: Long,
    minBufferMs: Long,
    bufferForPlaybackMs: Long,
    dataSource: HttpFactory?,
) {
    /** The player's track selector; the screens change its parameters (subtitle language on or off). */
    val trackSelector: DefaultTrackSelector = DefaultTrackSelector(context)

    val exoPlayer: ExoPlayer

    init {
        val factory = dataSource ?: HttpFactory(context)
        factory.userAgent = userAgent
        factory.socketTimeoutMs = redirectedSocketTimeout
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                minBufferMs.toInt(),
                maxOf(maxBufferMs, minBufferMs).toInt(),
                bufferForPlaybackMs.toInt(),
                bufferForPlaybackMs.toInt()
            )
            .build()
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(factory))
            .build()
    }

    /**
     * Gives the player its media items again and starts them: prepares it if it is idle (new, stopped or
     * failed; otherwise prepare does nothing) and plays from where it is.
     */
    fun setData() {
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun play() {
        exoPlayer.play()
    }

    fun pause() {
        exoPlayer.pause()
    }

    /** Prepares the player's media items to start at positionMs; play() then starts them. */
    fun prepare(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
        exoPlayer.prepare()
    }

    fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    /** The playback position in the current item, in milliseconds. */
    fun currentPosition(): Long = exoPlayer.currentPosition

    /**
     * Drops the ad settings of the player's media items, so no ad is asked for them; items without any are left
     * as they are.
     */
    fun adSetting() {
        for (index in 0 until exoPlayer.mediaItemCount) {
            val item = exoPlayer.getMediaItemAt(index)
            if (item.localConfiguration?.adsConfiguration != null) {
                exoPlayer.replaceMediaItem(index, item.buildUpon().setAdsConfiguration(null).build())
            }
        }
    }

    /** Releases the player; exoPlayer.isReleased is true from then on and the object is done with. */
    fun reset() {
        exoPlayer.release()
    }

    /**
     * Where the player reads its media: HTTP(S) through DefaultHttpDataSource with the player's user agent and
     * socket timeout (connect and read), and local content (raw resources, assets, files) as DefaultDataSource
     * reads it.
     */
    class HttpFactory(private val context: Context) : DataSource.Factory {
        var allowCrossProtocolRedirects = false
        internal var userAgent: String? = null
        internal var socketTimeoutMs = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS

        override fun createDataSource(): DataSource {
            val http = DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(socketTimeoutMs)
                .setReadTimeoutMs(socketTimeoutMs)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
            return DefaultDataSource.Factory(context, http).createDataSource()
        }
    }
}
