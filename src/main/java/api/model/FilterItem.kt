/*
 * One all_filters entry with a nullable title and a nullable type.
 */
package api.model

// [ VideoFiltersList ]  GraphQL
data class FilterItem(
    val title: String?,
    val type: String?,
) {
    override fun toString() = "Item(title=$title, type=$type)"
}
