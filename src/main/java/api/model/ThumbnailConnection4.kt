/*
 * Wraps a nullable list of nullable Edge10 entries, printed as ThumbnailConnection.
 */
package api.model

data class ThumbnailConnection4(
    val edges: List<Edge10?>?
) {
    override fun toString(): String {
        return "ThumbnailConnection(edges=$edges)"
    }
}
