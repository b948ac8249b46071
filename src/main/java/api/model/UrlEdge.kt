/*
 * Wraps one optional UrlNode; toString labels it Edge4, not UrlEdge.
 */
package api.model

data class UrlEdge(
    val node: UrlNode?
) {
    override fun toString(): String = "Edge4(node=$node)"
}
