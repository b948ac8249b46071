/*
 * Builds ExoDorisPlayer directly and gives its ExoPlayer an HLS item with one side-loaded VTT
 * subtitle from the replacement server. It then drives VideoPlayerControlViewModel's play, pause,
 * mute and fullscreen toggles while watching both the player and the view model's state. Playback
 * is real: the test advances the main looper in small steps until the player is ready, so the
 * stream must load through the server.
 */
package com.zenvevio.subtitle.videoplayer

import android.net.Uri
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import app.core.ServerSettings
import app.player.state.LoadState
import exodoris.ExoDorisPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.time.Duration

/**
 * The video page's player controls: the player built as the view-model factory's case 35 builds it, with a
 * class's HLS stream and side-loaded subtitles from the replacement server as VideoDetailCollector sets them.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerControlViewModelTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
        // Reset after each test so later code does not keep the stopped server's URL.
        ServerSettings.baseUrl = "http://127.0.0.1:8080/"
    }

    /**
     * Polls for up to 20 seconds, advancing the looper by 10 ms of virtual time and sleeping 10 ms
     * of real time on each pass. It stops early on a player error and asserts there was none
     * before the timeout check, so a failed load reports its error rather than "timed out".
     */
    private fun awaitPlayer(player: Player, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && player.playerError == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertNull(player.playerError)
        assertTrue("timed out", done())
    }

    @Test
    fun playsPausesSeeksMutesAndGoesFullscreen() {
        val context = RuntimeEnvironment.getApplication()
        val player = ExoDorisPlayer(context, Util.getUserAgent(context, "ExoDoris"), 60000, 6000L, 10000L, 10000L, null)
        val controls = VideoPlayerControlViewModel(player)
        // trimEnd keeps a trailing slash in baseUrl from doubling up in the path.
        val base = server.baseUrl.trimEnd('/') + "/hls/vod/1001"
        val subtitles = MediaItem.SubtitleConfiguration.Builder(Uri.parse("$base/subs/es.vtt"))
            .setMimeType("text/vtt").setLanguage("es").setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()
        player.exoPlayer.setMediaItem(
            MediaItem.Builder().setUri("$base/master.m3u8").setSubtitleConfigurations(listOf(subtitles)).build()
        )
        player.exoPlayer.volume = 0f

        // Unpaused before setData, because the wait below needs the player to be both ready and
        // playing.
        controls.setPaused(false)
        player.setData()
        awaitPlayer(player.exoPlayer) { player.exoPlayer.playbackState == Player.STATE_READY && player.exoPlayer.isPlaying }
        assertEquals(LoadState.INITIALISED, controls.state.value.isVideoInit)
        // The stream's length as the player reads it, in milliseconds: 1200 s.
        assertEquals(1200_000L, player.exoPlayer.duration)

        controls.togglePlayback()
        // The toggle acts on the player at once: playWhenReady is false without pumping the
        // looper.
        assertFalse(player.exoPlayer.playWhenReady)
        player.seekTo(60_000)
        // A seek takes the player out of READY for a moment, so the wait is for READY again before
        // the position is read.
        awaitPlayer(player.exoPlayer) { player.exoPlayer.playbackState == Player.STATE_READY }
        assertEquals(60_000L, player.currentPosition())

        controls.toggleMute()
        controls.toggleFullscreen()
        assertTrue(controls.state.value.isMuted)
        assertTrue(controls.state.value.isFullScreen)
    }
}
