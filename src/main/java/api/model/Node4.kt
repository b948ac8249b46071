/*
 * Image node with an optional url and title, printed as Node.
 */
package api.model

data class Node4(
    val url: String?,
    val title: String?
) {
    override fun toString(): String = "Node(url=$url, title=$title)"
}
