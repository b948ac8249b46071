/*
 * Wraps one optional TitledLinkNode; toString labels it Edge3, not TitledLinkEdge.
 */
package api.model

data class TitledLinkEdge(
    val node: TitledLinkNode?
) {
    override fun toString(): String = "Edge3(node=$node)"
}
