/*
 * Holds the VideoCategories branch of a listing node; unlike OnCreator it has no url, and its
 * thumbnails carry titled edges.
 */
package api.model

data class OnVideoCategories(
    val title: String?,
    val playlistId: String?,
    val sectionName: String?,
    val sectionView: Boolean?,
    val filterTag: String?,
    val thumbnailConnection: ThumbnailConnection2?
) {
    override fun toString(): String =
        "OnVideoCategories(title=$title, playlist_id=$playlistId, section_name=$sectionName, section_view=" +
            "$sectionView, filter_tag=$filterTag, thumbnailConnection=$thumbnailConnection)"
}
