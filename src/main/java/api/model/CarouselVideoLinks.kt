/*
 * Holds an optional title and a nullable list of nullable Carousel2 entries.
 */
package api.model

data class CarouselVideoLinks(
    val title: String?,
    val carousel: List<Carousel2?>?
) {
    override fun toString(): String = "Carousel_video_links(title=$title, carousel=$carousel)"
}
