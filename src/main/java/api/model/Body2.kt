/*
 * Represents a body block from page content, carrying its __typename and the fields of its
 * BodyBodyText fragment.
 */
package api.model

data class Body2(
    val typename: String,
    val onBodyBodyText: OnBodyBodyText?
) {
    override fun toString(): String = "Body(__typename=$typename, onBodyBodyText=$onBodyBodyText)"
}
