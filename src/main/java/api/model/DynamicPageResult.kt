/*
 * Holds a page list like AllDynamicPage, but with ContentItem entries, and its toString prints the
 * same label.
 */
package api.model

data class DynamicPageResult(
    val items: List<ContentItem?>?
) {
    override fun toString(): String = "All_dynamic_page(items=$items)"
}
