/*
 * Pairs a __typename with an optional post and prints it as Node6.
 */
package api.model

data class PostNode(
    val typename: String,
    val post: PostFragment?
) {
    override fun toString(): String = "Node6(__typename=$typename, onPost=$post)"
}
