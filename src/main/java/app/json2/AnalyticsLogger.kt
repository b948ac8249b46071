package app.json2

/**
 * The app's R8-merged holder class: the base of the page errors that screens keep in their state (the video
 * page's PageError, PlaybackError, UserPlaylistsError, VideoDownloadError, PlaybackErrorMessage). The statics
 * other screens call on it belong in a companion object.
 */
open class AnalyticsLogger
