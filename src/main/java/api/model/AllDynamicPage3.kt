/*
 * Holds the all_dynamic_page result as a nullable list of nullable page items.
 */
package api.model

// [ VideoLegalDescription ]  GraphQL
data class AllDynamicPage3(
    val items: List<DynamicPageItem?>?,
) {
    override fun toString() = "All_dynamic_page(items=$items)"
}
