/*
 * One dynamic page entry with a nullable title and nullable content.
 */
package api.model

// [ VideoLegalDescription ]  GraphQL
data class DynamicPageItem(
    val title: String?,
    val content: Content4?,
) {
    override fun toString() = "Item(title=$title, content=$content)"
}
