/*
 * Holds an optional title and url; toString labels it Node, not ListingNode.
 */
package api.model

data class ListingNode(
    val title: String?,
    val url: String?
) {
    override fun toString(): String = "Node(title=$title, url=$url)"
}
