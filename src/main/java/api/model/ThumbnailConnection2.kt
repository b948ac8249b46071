/*
 * Titled thumbnail edges for VideoCategories nodes, printed as ThumbnailConnection.
 */
package api.model

data class ThumbnailConnection2(
    val edges: List<TitledLinkEdge?>?
) {
    override fun toString(): String = "ThumbnailConnection(edges=$edges)"
}
