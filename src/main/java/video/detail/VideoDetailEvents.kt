package video.detail

import com.zenvevio.data.PlaylistResult

/** One-shot messages the video page shows once from its state's event (VideoDetailCollector kind 0). */
data class ShowMessage(val message: String)

/** A snackbar with [message]. */
data class ShowSnackbar(val message: String)

/** Playback ended by the server: the player stops and the message (or the default text) stays on screen. */
data class PlaybackStopped(val useDefaultMessage: Boolean, val message: String?)

/** What the view model's progress timer asks the page for. */
enum class ProgressEvent { SEND_EVENT }

/** Events of the playlist dialog's share channel. */
sealed class VideoDetailShare {
    data class OpenPlaylistDialog(val playlistResult: PlaylistResult) : VideoDetailShare()
}
