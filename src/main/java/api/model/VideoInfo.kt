/*
 * Holds an optional video id and prints it under Video with the snake_case name video_id.
 */
package api.model

data class VideoInfo(
    val videoId: String?
) {
    override fun toString(): String = "Video(video_id=$videoId)"
}
