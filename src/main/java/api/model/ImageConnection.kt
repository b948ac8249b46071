/*
 * Holds a nullable list of Edge13 entries, each of which may be null.
 */
package api.model

data class ImageConnection(
    val edges: List<Edge13?>?
)
