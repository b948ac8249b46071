/*
 * Holds an optional title and url; toString labels it Node3, not TitledLinkNode.
 */
package api.model

data class TitledLinkNode(
    val title: String?,
    val url: String?
) {
    override fun toString(): String = "Node3(title=$title, url=$url)"
}
