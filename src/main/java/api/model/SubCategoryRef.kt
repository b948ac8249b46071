/*
 * Pairs a non-null typename with an optional OnSubCategory payload for one node.
 */
package api.model

data class SubCategoryRef(
    val typename: String,
    val onSubCategory: OnSubCategory?
) {
    override fun toString(): String = "Node2(__typename=$typename, onSubCategory=$onSubCategory)"
}
