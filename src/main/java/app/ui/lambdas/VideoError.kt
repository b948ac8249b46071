/*
 * A view state carrying a playback error message, with a default text.
 */
package app.ui.lambdas

data class VideoError(val message: String = "Cannot play the video") : LifeStyleDetailViewState()
