/*
 * Holds a playlist's thumbnail connection, id, title, sub-category list, section flag and section
 * name, and every one of these may be null.
 */
package api.model

data class PlaylistItem(
    val thumbnailConnection: ThumbnailConnection3?,
    val playlistId: String?,
    val title: String?,
    val subCategories: List<String?>?,
    val sectionView: Boolean?,
    val sectionName: String?
) {
    /**
     * Prints snake_case labels under the name Item, the same label ContentItem's toString uses.
     */
    override fun toString(): String =
        "Item(thumbnailConnection=$thumbnailConnection, playlist_id=$playlistId, title=$title, sub_categories=$subCategories" +
            ", section_view=$sectionView, section_name=$sectionName)"
}
