/*
 * Thumbnail edges as a star-projected nullable list; toString omits the 3 suffix.
 */
package api.model

data class ThumbnailConnection3(
    val edges: List<*>?,
) {
    override fun toString(): String =
        "ThumbnailConnection(edges=$edges)"
}
