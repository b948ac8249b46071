/*
 * Wraps one nullable SubCategoryRef node; toString prints it under a fixed label.
 */
package api.model

data class Edge22(
    val node: SubCategoryRef?
) {
    override fun toString(): String = "Edge2(node=$node)"
}
