/*
 * Represents an image node with a nullable url and title, and its toString labels it Node1.
 */
package api.model

data class Node12(
    val url: String?,
    val title: String?
) {
    override fun toString(): String = "Node1(url=$url, title=$title)"
}
