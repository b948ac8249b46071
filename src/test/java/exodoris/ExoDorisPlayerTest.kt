/*
 * Plays the welcome screen's onboarding loop through ExoDorisPlayer and its ExoDorisPlayerView in
 * Robolectric, then drives the player's lifecycle calls. The test inflates the player layout,
 * attaches exoPlayer to its view and queues the raw video muted on repeat. It pumps the main
 * looper until the player is ready, fails or runs out of time, then checks playback state. Finally
 * it pauses, resumes and resets the player, checking that playback stops, restarts and ends in
 * release.
 */
package exodoris

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.RawResourceDataSource
import app.view.binding.PlayerBinding
import com.zenvevio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The welcome screen's loop: the player built as SplashFragment builds it, shown in the player layout's
 * ExoDorisPlayerView, plays the raw onboarding video muted and repeating. Robolectric has no video decoder, so
 * the video track is read (the file must parse) but not rendered.
 */
@RunWith(RobolectricTestRunner::class)
class ExoDorisPlayerTest {

    @Test
    fun playsTheRawOnboardingVideoMutedInALoop() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup, because AppCompat views need an AppCompat theme while
            // the layout inflates.
            it.get().setTheme(R.style.AppTheme)
        }.setup().get()
        // Inflated with no parent. The layout's root must be a ConstraintLayout for the cast and
        // for PlayerBinding.bind.
        val binding = PlayerBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.layout_player, null) as ConstraintLayout
        )
        val player = ExoDorisPlayer(
            context = activity,
            userAgent = Util.getUserAgent(activity, "ExoDoris"),
            redirectedSocketTimeout = 60000,
            maxBufferMs = 6000,
            minBufferMs = 30000,
            bufferForPlaybackMs = 30000,
            dataSource = ExoDorisPlayer.HttpFactory(activity).also { it.allowCrossProtocolRedirects = true }
        )
        binding.playerView.player = player.exoPlayer
        val video = RawResourceDataSource.buildRawResourceUri(R.raw.new_onboarding_video)
        // setAudioAttributes with false leaves audio focus unhandled, which fits muted playback.
        // play after prepare only sets play-when-ready, and isPlaying turns true once the state
        // reaches READY.
        player.exoPlayer.run {
            addMediaItem(MediaItem.fromUri(video))
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            setAudioAttributes(AudioAttributes.DEFAULT, false)
            prepare()
            play()
        }

        val exoPlayer = player.exoPlayer
        val deadline = System.currentTimeMillis() + 10_000
        // Stops on READY, on a player error, or after 10 s. The asserts that follow tell which of
        // these ended the loop.
        while (exoPlayer.playbackState != Player.STATE_READY && exoPlayer.playerError == null &&
            System.currentTimeMillis() < deadline) {
            // idleFor moves the shadow clock 10 ms and runs the tasks due by then. The real sleep
            // gives the player's internal playback thread time to work.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }

        assertNull(exoPlayer.playerError)
        assertEquals(Player.STATE_READY, exoPlayer.playbackState)
        assertEquals(video, exoPlayer.currentMediaItem?.localConfiguration?.uri)
        assertEquals(Player.REPEAT_MODE_ONE, exoPlayer.repeatMode)
        assertEquals(0f, exoPlayer.volume)
        assertTrue(exoPlayer.isPlaying)
        // The raw file is expected to last 1000 ms.
        assertEquals(1000L, exoPlayer.duration)
        assertSame(exoPlayer, binding.playerView.player)

        // onPause, onResume, onDestroyView
        player.pause()
        assertTrue(!exoPlayer.isPlaying)
        // setData restarts playback, as the assert after it checks.
        player.setData()
        assertTrue(exoPlayer.isPlaying)
        player.adSetting()
        // After reset the player is released and cannot be reused.
        player.reset()
        assertTrue(exoPlayer.isReleased)
    }
}
