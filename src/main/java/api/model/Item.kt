/*
 * Groups a title, short title, description, free-content flag, author connection, content list and
 * related-articles connection, every one nullable, with a toString whose labels use underscored
 * names.
 */
package api.model

data class Item(
    val title: String?,
    val shortTitle : String?,
    val description : String?,
    val freeContent : Boolean?,
    val authorConnection : AuthorConnection?,
    val content : List<Content5?>?,
    val relatedArticlesConnection : RelatedArticlesConnection?,
) {
    override fun toString(): String =
        "Item(title=$title, short_title=$shortTitle, description=$description, free_content=$freeContent" +
            ", authorConnection=$authorConnection, content=$content, related_articlesConnection=$relatedArticlesConnection)"
}
