/*
 * One page body entry: its GraphQL __typename plus the nullable BodyBodyText fragment fields.
 */
package api.model

// [ VideoLegalDescription ]  GraphQL
data class Body4(
    val __typename: String,
    val onBodyBodyText: OnBodyBodyText2?,
) {
    override fun toString() = "Body(__typename=${__typename}, onBodyBodyText=$onBodyBodyText)"
}
