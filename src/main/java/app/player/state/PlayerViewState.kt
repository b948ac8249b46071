/*
 * Holds player state: load status, playback and display flags, progress times and subtitles.
 */
package app.player.state

data class PlayerViewState(
    val isVideoInit: LoadState,
    val playbackUrlFetched: Boolean,
    val isFullScreen: Boolean,
    val isMuted: Boolean,
    val watchProgress: Long,
    val videoStartedAt: Long,
    val subtitles: List<Any?>,
)
