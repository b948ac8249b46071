/*
 * Holds a nullable list of ListingEdge entries, and any single edge may itself be null.
 */
package api.model

data class BackgroundImageConnection(
    val edges: List<ListingEdge?>?
) {
    override fun toString(): String = "Background_imageConnection(edges=$edges)"
}
