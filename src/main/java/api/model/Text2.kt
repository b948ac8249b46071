/*
 * Text block of a body entry, with nullable text and a nullable title.
 */
package api.model

// [ VideoLegalDescription ]  GraphQL
data class Text2(
    val text: String?,
    val title: String?,
) {
    override fun toString() = "Text(text=$text, title=$title)"
}
