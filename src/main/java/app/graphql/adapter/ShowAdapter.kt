/*
 * Reads a PlaylistItem from an object holding a thumbnail connection, decoded by EdgesAdapter5,
 * and five scalar or list fields. Every field is optional, and one that is missing stays null.
 */
package app.graphql.adapter

import api.model.PlaylistItem
import api.model.ThumbnailConnection3
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ShowAdapter : ResponseAdapter<PlaylistItem> {
    val RESPONSE_NAMES: List<String> = listOf("thumbnailConnection", "playlist_id", "title", "sub_categories", "section_view", "section_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistItem {
        var category: ThumbnailConnection3? = null
        var creators: String? = null
        var genres: String? = null
        var markets: List<String?>? = null
        var players: Boolean? = null
        var subCategories: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = EdgesAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> creators = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> genres = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sub_categories is the only list here. Both the array and each string in it may
                // be null, so ["a", null] becomes a two-item list.
                3 -> markets = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                4 -> players = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> subCategories = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Locals reach fields by position, not by name: category goes to thumbnailConnection,
        // creators to playlistId, genres to title, markets to subCategories, players to
        // sectionView and subCategories to sectionName.
        return PlaylistItem(
      thumbnailConnection = category,
      playlistId = creators,
      title = genres,
      subCategories = markets,
      sectionView = players,
      sectionName = subCategories
    )
    }
}
