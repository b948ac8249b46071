/*
 * Pairs a required type name with optional Videos; toString prints a longer class label.
 */
package api.model

data class CarouselVideosBlock(
    val typename: String,
    val videos: Videos?
) {
    override fun toString(): String =
        "OnBodyBodyCarouselVideoLinksBlockCarouselVideos(__typename=$typename, videos=$videos)"
}
