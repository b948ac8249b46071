/*
 * Post fields from an inline Post selection, all nullable; toString uses snake_case names such as
 * free_content and short_title, mirroring the SectionViewPosts query text.
 */
package api.model

data class OnPost(
    val title: String?,
    val url: String?,
    val category: String?,
    val freeContent: Boolean?,
    val description: String?,
    val shortTitle: String?,
    val sectionImageConnection: SectionImageConnection?,
) {
    override fun toString(): String =
        "OnPost(title=$title, url=$url, category=$category, free_content=$freeContent, description=$description, short_title=$shortTitle, section_imageConnection=$sectionImageConnection)"
}
