package playlist

/**
 * The screen of the member's class lists as its list controller
 * ([com.zenvevio.playlist.CustomPlaylistController]) is built with; the controller reaches the screen's members
 * through it.
 */
interface CustomPlaylistCallbacks
