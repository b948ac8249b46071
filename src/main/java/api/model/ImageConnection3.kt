/*
 * Holds the image connection for one prop: a nullable list of Edge1 edges, and each edge may be
 * null.
 */
package api.model

data class ImageConnection3(
    val edges: List<Edge1?>?
) {
    override fun toString(): String = "ImageConnection(edges=$edges)"
}
