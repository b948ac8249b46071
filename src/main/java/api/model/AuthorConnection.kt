/*
 * Wraps a nullable list of nullable Edge values, with no added behavior.
 */
package api.model

data class AuthorConnection(
    val edges: List<Edge?>?
)
