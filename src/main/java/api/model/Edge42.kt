/*
 * Wraps one nullable UrlTitleNode holding title and url strings, printed by toString.
 */
package api.model

data class Edge42(
    val node: UrlTitleNode?
) {
    override fun toString(): String = "Edge4(node=$node)"
}
