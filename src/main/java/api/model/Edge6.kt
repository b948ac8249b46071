/*
 * Wraps a single nullable PostNode reference as an immutable value.
 */
package api.model

data class Edge6(
    val node: PostNode?
)
