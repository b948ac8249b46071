/*
 * Wraps one nullable SubCategoryNode, so a typename travels with its optional payload.
 */
package api.model

data class Edge52(
    val node: SubCategoryNode?
) {
    override fun toString(): String = "Edge5(node=$node)"
}
