/*
 * Holds the list of pages returned under the query's all_dynamic_page field.
 */
package api.model

data class AllDynamicPage(
    val items: List<Item1?>?
) {
    override fun toString(): String = "All_dynamic_page(items=$items)"
}
