/*
 * Post summary with category, title, content and sub-category connections, all nullable; toString
 * prints the name Post1.
 */
package api.model

data class Post1(
    val category: String?,
    val title: String?,
    val contentConnection: ContentConnection1?,
    val subCategoryConnection: SubCategoryConnection1?,
) {
    override fun toString(): String =
        "Post1(category=$category, title=$title, contentConnection=$contentConnection, sub_categoryConnection=$subCategoryConnection)"
}
