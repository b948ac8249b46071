/*
 * Holds the fields of the BodyBodyText fragment: its typename and a nullable Text wrapper.
 */
package api.model

data class OnBodyBodyText(
    val typename: String,
    val text: Text?
) {
    override fun toString(): String = "OnBodyBodyText(__typename=$typename, text=$text)"
}
