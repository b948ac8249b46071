/*
 * Error value holding a message from loading the user's playlists.
 */
package video.detail

import app.json2.AnalyticsLogger

data class UserPlaylistsError(val message: String) : AnalyticsLogger()
