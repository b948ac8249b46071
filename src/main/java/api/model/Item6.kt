/*
 * Holds one item's playlist id, title, url and thumbnail connection, all nullable.
 */
package api.model

data class Item6(
    val playlistId: String?,
    val title: String?,
    val url: String?,
    val thumbnailConnection: ThumbnailConnection4?
) {
    override fun toString(): String {
        return "Item(playlist_id=$playlistId, title=$title, url=$url, thumbnailConnection=$thumbnailConnection)"
    }
}
