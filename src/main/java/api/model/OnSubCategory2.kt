/*
 * Fields of the SubCategory fragment: a nullable title and a nullable category.
 */
package api.model

// [ On SubCategory ]  GraphQL
data class OnSubCategory2(
    val title: String?,
    val category: String?,
) {
    override fun toString() = "OnSubCategory(title=$title, category=$category)"
}
