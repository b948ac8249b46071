/*
 * Holds an optional url and title; toString labels it Node1, not LinkNode.
 */
package api.model

data class LinkNode(
    val url: String?,
    val title: String?
) {
    override fun toString(): String = "Node1(url=$url, title=$title)"
}
