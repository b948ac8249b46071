/*
 * Pairs a non-null typename with an optional OnSubCategory1 payload for one node.
 */
package api.model

data class SubCategoryNode(
    val typename: String,
    val onSubCategory: OnSubCategory1?
) {
    override fun toString(): String = "Node5(__typename=$typename, onSubCategory=$onSubCategory)"
}
