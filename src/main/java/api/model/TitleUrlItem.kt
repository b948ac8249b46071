/*
 * Holds an optional title and url and prints them under the name Node7.
 */
package api.model

data class TitleUrlItem(
    val title: String?,
    val url: String?
) {
    override fun toString(): String = "Node7(title=$title, url=$url)"
}
