/*
 * Pairs a __typename with optional video info and prints it as OnPostContentVideo.
 */
package api.model

data class PostVideoContent(
    val typename: String,
    val video: VideoInfo?
) {
    override fun toString(): String = "OnPostContentVideo(__typename=$typename, video=$video)"
}
