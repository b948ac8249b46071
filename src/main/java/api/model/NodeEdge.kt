/*
 * Represents an edge that wraps one nullable ThumbnailNode, and its toString prints it as Edge.
 */
package api.model

data class NodeEdge(
    val node: ThumbnailNode?
) {
    override fun toString(): String = "Edge(node=$node)"
}
