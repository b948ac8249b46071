/*
 * Holds the all_filters result: nullable filter items and a nullable total.
 */
package api.model

// [ VideoFiltersList ]  GraphQL
data class AllFilters(
    val items: List<FilterItem?>?,
    val total: Int?,
) {
    override fun toString() = "All_filters(items=$items, total=$total)"
}
