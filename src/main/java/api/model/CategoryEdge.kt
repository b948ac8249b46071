/*
 * Wraps one optional CategoryNode; toString labels it Edge2, not CategoryEdge.
 */
package api.model

data class CategoryEdge(
    val node: CategoryNode?
) {
    override fun toString(): String = "Edge2(node=$node)"
}
