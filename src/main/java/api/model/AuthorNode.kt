/*
 * Pairs a GraphQL __typename with an optional author and prints it as Node.
 */
package api.model

data class AuthorNode(
    val typename: String,
    val author: AuthorFragment?
) {
    override fun toString(): String = "Node(__typename=$typename, onAuthor=$author)"
}
