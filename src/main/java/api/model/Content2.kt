/*
 * Holds a nullable list of nullable BodyCarouselListings entries; toString labels it Content.
 */
package api.model

data class Content2(
    val body: List<BodyCarouselListings?>?
) {
    override fun toString(): String = "Content(body=$body)"
}
