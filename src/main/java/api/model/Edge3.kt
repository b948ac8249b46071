/*
 * One connection edge holding an optional Node4 with its url and title.
 */
package api.model

data class Edge3(
    val node: Node4?
) {
    override fun toString(): String = "Edge(node=$node)"
}
