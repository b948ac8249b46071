/*
 * Has the same connection shape as its sibling, but its edges are ListingsNodeEdge values.
 */
package api.model

data class BackgroundImageConnection1(
    val edges: List<ListingsNodeEdge?>?
) {
    override fun toString(): String = "Background_imageConnection1(edges=$edges)"
}
