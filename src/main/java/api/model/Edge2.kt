/*
 * Represents a props connection edge that wraps one nullable Node holding the Props fragment
 * fields.
 */
package api.model

data class Edge2(
    val node: Node?
) {
    override fun toString(): String = "Edge(node=$node)"
}
