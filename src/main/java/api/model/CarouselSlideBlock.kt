/*
 * Pairs a required type name with an optional Slide; toString prints a longer class label.
 */
package api.model

data class CarouselSlideBlock(
    val typename: String,
    val slide: Slide?
) {
    override fun toString(): String =
        "OnBodyBodyCarouselVideoLinksBlockCarouselSlide(__typename=$typename, slide=$slide)"
}
