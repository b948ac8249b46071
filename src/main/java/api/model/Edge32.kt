/*
 * Wraps one nullable NodeWithPost node, printed by toString under a fixed label.
 */
package api.model

data class Edge32(
    val node: NodeWithPost?
) {
    override fun toString(): String = "Edge3(node=$node)"
}
