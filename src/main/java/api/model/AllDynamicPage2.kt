/*
 * Holds a nullable list of possibly null Item5 page entries.
 */
package api.model

data class AllDynamicPage2(
    val items: List<Item5?>?,
) {
    override fun toString(): String =
        "All_dynamic_page(items=$items)"
}
