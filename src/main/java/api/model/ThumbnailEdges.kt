/*
 * Untyped list of thumbnail edges, printed under the ThumbnailConnection label.
 */
package api.model

data class ThumbnailEdges(
    val edges: List<*>?
) {
    override fun toString(): String = "ThumbnailConnection(edges=$edges)"
}
