/*
 * Reads the fields of a VideoCategories object into OnVideoCategories; TypenameDispatchAdapter
 * calls it after rewinding the reader. It is a plain function in the companion rather than a
 * fromJson override, and it reads fields only, so the caller must already have positioned the
 * reader inside the object. Every field is optional, and thumbnailConnection is handed to
 * VideoEdgesAdapter.
 */
package app.graphql.adapter

import api.model.OnVideoCategories
import api.model.ThumbnailConnection2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class VideoCategoryAdapter : ResponseAdapter<OnVideoCategories> {
    companion object {
        /**
         * Unlike the CreatorAdapter list, this one has no url key and puts section_name before
         * section_view, so the branch numbers differ between the two readers.
         */
        val RESPONSE_NAMES: List<String> = listOf("title", "playlist_id", "section_name", "section_view", "filter_tag", "thumbnailConnection")

        fun readVideoCategory(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVideoCategories {
            var title: String? = null
            var playlistId: String? = null
            var sectionName: String? = null
            var sectionView: Boolean? = null
            var sectionFilter: String? = null
            var thumbnails: ThumbnailConnection2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playlistId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sectionName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> sectionView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> sectionFilter = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> thumbnails = VideoEdgesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The local sectionFilter carries filter_tag into filterTag.
            return OnVideoCategories(
          title = title,
          playlistId = playlistId,
          sectionName = sectionName,
          sectionView = sectionView,
          filterTag = sectionFilter,
          thumbnailConnection = thumbnails
        )
        }
    }
}
