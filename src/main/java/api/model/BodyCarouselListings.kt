/*
 * Represents a body block with a __typename and two nullable fragment views: one for carousel
 * video links and one for listings. Code reading it should check whichever view it needs before
 * use.
 */
package api.model

data class BodyCarouselListings(
    val typename: String,
    val onBodyBodyCarouselVideoLinks: CarouselVideoLinksBlock?,
    val onBodyBodyListings: OnBodyBodyListings?
) {
    override fun toString(): String =
        "Body(__typename=$typename, onBodyBodyCarouselVideoLinks=$onBodyBodyCarouselVideoLinks, onBodyBodyListings=$onBodyBodyListings)"
}
