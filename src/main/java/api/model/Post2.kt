/*
 * Same shape as Post1 but built on ContentConnection and SubCategoryConnection, and toString
 * labels it plain Post.
 */
package api.model

data class Post2(
    val category: String?,
    val title: String?,
    val contentConnection: ContentConnection?,
    val subCategoryConnection: SubCategoryConnection?,
) {
    override fun toString(): String =
        "Post(category=$category, title=$title, contentConnection=$contentConnection, sub_categoryConnection=$subCategoryConnection)"
}
