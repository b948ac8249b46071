/*
 * Pairs a __typename with optional text and prints it as OnPostContentText.
 */
package api.model

data class PostTextContent(
    val typename: String,
    val text: TextValue?
) {
    override fun toString(): String = "OnPostContentText(__typename=$typename, text=$text)"
}
