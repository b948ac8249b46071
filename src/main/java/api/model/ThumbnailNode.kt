/*
 * Holds a nullable url and title for one node, printed in that order.
 */
package api.model

data class ThumbnailNode(
    val url: String?,
    val title: String?
) {
    override fun toString(): String = "Node(url=$url, title=$title)"
}
