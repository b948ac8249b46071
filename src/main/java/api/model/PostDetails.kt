/*
 * Holds one post's descriptive fields, every one nullable, including a free-content flag and a
 * nested image connection; toString lists them all in declaration order.
 */
package api.model

data class PostDetails(
    val title: String?,
    val url: String?,
    val category: String?,
    val freeContent: Boolean?,
    val description: String?,
    val shortTitle: String?,
    val sectionImageConnection: SectionImageConnection1?
) {
    override fun toString(): String =
        "OnPost1(title=$title, url=$url, category=$category, free_content=$freeContent, description=$description, short_title=$shortTitle, section_imageConnection=$sectionImageConnection)"
}
