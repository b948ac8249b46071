/*
 * Page item pairing an optional title with optional Content3 body content.
 */
package api.model

data class Item5(
    val title: String?,
    val content: Content3?,
) {
    override fun toString(): String =
        "Item(title=$title, content=$content)"
}
