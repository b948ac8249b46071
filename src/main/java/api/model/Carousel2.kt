/*
 * Holds a required type name plus an optional videos block and slide block; toString uses long
 * field labels instead of the property names.
 */
package api.model

data class Carousel2(
    val typename: String,
    val videos: CarouselVideosBlock?,
    val slide: CarouselSlideBlock?
) {
    override fun toString(): String =
        "Carousel(__typename=$typename, onBodyBodyCarouselVideoLinksBlockCarouselVideos=$videos" +
            ", onBodyBodyCarouselVideoLinksBlockCarouselSlide=$slide)"
}
