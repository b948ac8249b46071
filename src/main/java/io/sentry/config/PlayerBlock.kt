package io.sentry.config

import android.view.View
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import com.zenvevio.view.databinding.PlayerViewLayoutBinding

/**
 * The app's helpers for the player block of the detail pages (PlayerViewLayoutBinding). They set the block's
 * chrome: the header picture over the player until it plays, the play buttons by access, the cast picture, the
 * controls' states.
 */
object PlayerBlock {

    /**
     * Sets the block up for a page: its back arrow calls [onBack], and the header picture, play buttons and
     * progress follow the player (hidden while it plays, the progress shown while it loads).
     */
    @JvmStatic
    fun setUp(binding: PlayerViewLayoutBinding, onBack: (Boolean) -> Unit) {
        binding.playerBack.setOnClickListener { onBack(true) }
        binding.playerView.player?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    binding.headerImage.isVisible = false
                    binding.play.isVisible = false
                    binding.playButton.isVisible = false
                    binding.progress.isVisible = false
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.progress.isVisible = playbackState == Player.STATE_BUFFERING
            }
        })
    }

    /** Calls [onBlocked] when the player's stream is refused for this member (HTTP 401 or 403). */
    @JvmStatic
    fun onStreamRefused(binding: PlayerViewLayoutBinding, onBlocked: (Boolean) -> Unit) {
        binding.playerView.player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                val code = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
                if (code == 401 || code == 403) onBlocked(true)
            }
        })
    }

    /** Shows the cast picture over the player while the class plays on a cast device. */
    @JvmStatic
    fun showCastOverlay(binding: PlayerViewLayoutBinding, showCastOverlay: Boolean) {
        binding.castImage.isVisible = showCastOverlay
        binding.playerView.visibility = if (showCastOverlay) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The block for a class: while it doesn't play, the header picture shows, with the member's play button when
     * the member has access ([hasAccess]) or the locked play icon (which leads to the paywall) when not; an
     * upcoming class shows neither. The locked icon is dimmed when the member's subscription has lapsed.
     */
    @JvmStatic
    fun showClassState(binding: PlayerViewLayoutBinding, hasAccess: Boolean, isPlaying: Boolean, isUpcoming: Boolean, subscriptionActive: Boolean) {
        binding.headerImage.isVisible = !isPlaying
        binding.playButton.isVisible = hasAccess && !isPlaying && !isUpcoming
        binding.play.isVisible = !hasAccess && !isPlaying && !isUpcoming
        binding.play.isSelected = !hasAccess
        binding.play.alpha = if (hasAccess || subscriptionActive) 1f else 0.6f
        binding.progress.isVisible = false
    }

    /** Back to the block's first look: the header picture, no overlay or progress, controls unselected. */
    @JvmStatic
    fun reset(binding: PlayerViewLayoutBinding) {
        binding.headerImage.isVisible = true
        binding.overlay.isVisible = false
        binding.progress.isVisible = false
        binding.fullscreenButton.isSelected = false
        binding.muteButton.isSelected = false
    }

    /** The controls after a play or pause: [playing] hides the header picture and play buttons. */
    @JvmStatic
    fun showPlaying(binding: PlayerViewLayoutBinding, playing: Boolean) {
        if (playing) {
            binding.headerImage.isVisible = false
            binding.play.isVisible = false
            binding.playButton.isVisible = false
        }
        binding.overlay.isSelected = playing
    }

    /** Marks the subtitles button on while subtitles show. */
    @JvmStatic
    fun showSubtitlesOn(binding: PlayerViewLayoutBinding, subtitleOn: Boolean) {
        binding.playerSubtitles.isSelected = subtitleOn
    }
}
