/*
 * Holds the connection of a video's props, where the list and each edge may be null.
 */
package api.model

data class PropsConnection(
    val edges: List<Edge2?>?
)
