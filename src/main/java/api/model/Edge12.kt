/*
 * Wraps one nullable node holding title and url strings, printed by toString.
 */
package api.model

data class Edge12(
    val node: TitleUrlNode2?
) {
    override fun toString(): String = "Edge1(node=$node)"
}
