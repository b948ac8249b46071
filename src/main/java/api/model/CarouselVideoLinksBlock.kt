/*
 * Pairs a required type name with optional CarouselVideoLinks; toString uses a snake_case field
 * label.
 */
package api.model

data class CarouselVideoLinksBlock(
    val typename: String,
    val carouselVideoLinks: CarouselVideoLinks?
) {
    override fun toString(): String =
        "OnBodyBodyCarouselVideoLinks(__typename=$typename, carousel_video_links=$carouselVideoLinks)"
}
