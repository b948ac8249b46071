/*
 * One connection edge that wraps a single nullable node.
 */
package api.model

data class Edge10(
    val node: Node6?,
) {
    override fun toString() = "Edge(node=$node)"
}
