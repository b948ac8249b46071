/*
 * Holds a required type name and two optional parts, OnVideoCategories and OnCreator; toString
 * labels it Node2.
 */
package api.model

data class CategoryNode(
    val typename: String,
    val onVideoCategories: OnVideoCategories?,
    val onCreator: OnCreator?
) {
    override fun toString(): String =
        "Node2(__typename=$typename, onVideoCategories=$onVideoCategories, onCreator=$onCreator)"
}
