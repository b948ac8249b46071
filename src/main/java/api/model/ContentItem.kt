/*
 * Holds an optional title, a nullable live-check flag and an optional Content2 body; toString
 * labels it Item.
 */
package api.model

data class ContentItem(
    val title: String?,
    val enableLiveCheck: Boolean?,
    val content: Content2?
) {
    override fun toString(): String =
        "Item(title=$title, enable_live_check=$enableLiveCheck, content=$content)"
}
