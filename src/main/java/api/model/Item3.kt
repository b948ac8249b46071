/*
 * Holds one category item: thumbnails, playlist id, title, untyped subcategories and section
 * settings, all nullable.
 */
package api.model

data class Item3(
    val thumbnailConnection: ThumbnailEdges?,
    val playlistId: String?,
    val title: String?,
    val subCategories: List<*>?,
    val sectionView: Boolean?,
    val sectionName: String?
) {
    /**
     * Labels fields with their snake_case GraphQL names.
     */
    override fun toString(): String =
        "Item(thumbnailConnection=$thumbnailConnection, playlist_id=$playlistId, title=$title, sub_categories=$subCategories" +
            ", section_view=$sectionView, section_name=$sectionName)"
}
