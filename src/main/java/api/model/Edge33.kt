/*
 * Wraps an optional Node3, and toString labels it Edge3 rather than Edge33.
 */
package api.model

data class Edge33(
    val node: Node3?
) {
    override fun toString(): String {
        return "Edge3(node=$node)"
    }
}
