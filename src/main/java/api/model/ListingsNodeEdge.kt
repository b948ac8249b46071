/*
 * Wraps one optional LinkNode; toString labels it Edge1, not ListingsNodeEdge.
 */
package api.model

data class ListingsNodeEdge(
    val node: LinkNode?
) {
    override fun toString(): String = "Edge1(node=$node)"
}
