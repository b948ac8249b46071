/*
 * Fields of the BodyBodyText fragment: its __typename and a nullable text block.
 */
package api.model

// [ VideoLegalDescription ]  GraphQL
data class OnBodyBodyText2(
    val __typename: String,
    val text: Text2?,
) {
    override fun toString() = "OnBodyBodyText(__typename=${__typename}, text=$text)"
}
