/*
 * Reads the fields of a Creator object into OnCreator; TypenameDispatchAdapter calls it after
 * checking __typename and rewinding the reader. All seven fields are optional: the strings and the
 * boolean use nullable scalar adapters, and thumbnailConnection is handed to CreatorEdgesAdapter.
 * A field that is absent or JSON null stays null in the result.
 */
package app.graphql.adapter

import api.model.OnCreator
import api.model.ThumbnailConnection1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class CreatorAdapter : ResponseAdapter<OnCreator> {
    companion object {
        /**
         * Position in this list is the branch number in readCreator. Keys that are not listed,
         * such as __typename, are skipped by selectName.
         */
        val RESPONSE_NAMES: List<String> = listOf("title", "playlist_id", "section_view", "section_name", "url", "filter_tag", "thumbnailConnection")

        fun readCreator(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCreator {
            var title: String? = null
            var playlistId: String? = null
            var sectionView: Boolean? = null
            var sectionName: String? = null
            var sectionFilter: String? = null
            var ensurePlaylistUrn: String? = null
            var thumbnails: ThumbnailConnection1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playlistId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sectionView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> sectionName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> sectionFilter = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> ensurePlaylistUrn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> thumbnails = CreatorEdgesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Locals and result fields do not line up by name: sectionFilter carries the url key
            // into url, and ensurePlaylistUrn carries filter_tag into filterTag.
            return OnCreator(
          title = title,
          playlistId = playlistId,
          sectionView = sectionView,
          sectionName = sectionName,
          url = sectionFilter,
          filterTag = ensurePlaylistUrn,
          thumbnailConnection = thumbnails
        )
        }
    }
}
