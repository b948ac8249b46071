/*
 * Pairs a __typename with an optional image and prints it as OnPostContentImage.
 */
package api.model

data class PostImageContent(
    val typename: String,
    val image: Image?
) {
    override fun toString(): String = "OnPostContentImage(__typename=$typename, image=$image)"
}
