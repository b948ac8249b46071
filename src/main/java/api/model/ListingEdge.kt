/*
 * Wraps one optional ListingNode; toString labels it Edge, not ListingEdge.
 */
package api.model

data class ListingEdge(
    val node: ListingNode?
) {
    override fun toString(): String = "Edge(node=$node)"
}
