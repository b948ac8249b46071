/*
 * Node carrying __typename and an optional OnSubCategory2 variant payload.
 */
package api.model

data class Node5(
    val typename: String,
    val onSubCategory: OnSubCategory2?,
) {
    override fun toString(): String =
        "Node(__typename=$typename, onSubCategory=$onSubCategory)"
}
