/*
 * Holds the Creator branch of a listing node, matching the fields selected on Creator in
 * HomeVideoCategoriesQuery.
 */
package api.model

data class OnCreator(
    val title: String?,
    val playlistId: String?,
    val sectionView: Boolean?,
    val sectionName: String?,
    val url: String?,
    val filterTag: String?,
    val thumbnailConnection: ThumbnailConnection1?
) {
    /**
     * Prints snake_case GraphQL names instead of the Kotlin ones.
     */
    override fun toString(): String =
        "OnCreator(title=$title, playlist_id=$playlistId, section_view=$sectionView, section_name=$sectionName" +
            ", url=$url, filter_tag=$filterTag, thumbnailConnection=$thumbnailConnection)"
}
