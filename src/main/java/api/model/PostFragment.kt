/*
 * Holds one post's title, short title, url, category, free-content flag, description and
 * thumbnails, all nullable. toString prints them with snake_case names under OnPost.
 */
package api.model

data class PostFragment(
    val title: String?,
    val shortTitle: String?,
    val url: String?,
    val category: String?,
    val freeContent: Boolean?,
    val description: String?,
    val thumbnailConnection: ThumbnailConnection?
) {
    override fun toString(): String =
        "OnPost(title=$title, short_title=$shortTitle, url=$url, category=$category, free_content=" +
            "$freeContent, description=$description, thumbnailConnection=$thumbnailConnection)"
}
