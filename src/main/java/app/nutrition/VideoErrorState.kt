/*
 * Video failure case of SealedState, whose message has a default when none is given.
 */
package app.nutrition

data class VideoErrorState(val message: String = "Cannot play the video") : SealedState() {
    override fun toString() = "VideoError(message=$message)"
}
