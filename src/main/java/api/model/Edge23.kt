/*
 * Wraps an optional Node2, and toString labels it Edge2 rather than Edge23.
 */
package api.model

data class Edge23(
    val node: Node2?
) {
    override fun toString(): String {
        return "Edge2(node=$node)"
    }
}
