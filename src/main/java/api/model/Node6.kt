/*
 * Holds a single nullable url, printed with the label Node.
 */
package api.model

data class Node6(
    val url: String?
) {
    override fun toString(): String {
        return "Node(url=$url)"
    }
}
