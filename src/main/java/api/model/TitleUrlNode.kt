/*
 * Holds an optional title and url like TitleUrlItem, but prints them under the name Node5.
 */
package api.model

data class TitleUrlNode(
    val title: String?,
    val url: String?
) {
    override fun toString(): String = "Node5(title=$title, url=$url)"
}
