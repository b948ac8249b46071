/*
 * Holds one optional url; toString labels it Node4, not UrlNode.
 */
package api.model

data class UrlNode(
    val url: String?
) {
    override fun toString(): String = "Node4(url=$url)"
}
