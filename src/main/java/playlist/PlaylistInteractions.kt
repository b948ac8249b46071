package playlist

/**
 * The playlist screen as its list controller ([com.zenvevio.playlist.PlaylistController]) is built with; the
 * controller reaches the screen's members through it.
 */
interface PlaylistInteractions
