/*
 * Wraps one nullable PostNode2 node; toString prints it under a fixed label.
 */
package api.model

data class Edge8(
    val node: PostNode2?
) {
    override fun toString(): String = "Edge(node=$node)"
}
