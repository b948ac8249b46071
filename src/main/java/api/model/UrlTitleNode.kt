/*
 * Holds nullable title and url strings; toString prints title first, then url.
 */
package api.model

data class UrlTitleNode(
    val title: String?,
    val url: String?
) {
    override fun toString(): String = "Node4(title=$title, url=$url)"
}
