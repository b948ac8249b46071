/*
 * Wraps an optional Node1, and toString labels it Edge1 rather than Edge13.
 */
package api.model

data class Edge13(
    val node: Node1?
) {
    override fun toString(): String {
        return "Edge1(node=$node)"
    }
}
