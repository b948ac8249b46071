/*
 * Reads one already-opened JSON object into a CarouselVideosBlock, pairing the required __typename
 * with the optional videos object that VideoCategoryAdapter2 decodes.
 */
package app.graphql.adapter

import api.model.CarouselVideosBlock
import api.model.Videos
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class CategoryRefAdapter : ResponseAdapter<CarouselVideosBlock> {
    companion object {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "videos")

        fun readCategoryRef(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselVideosBlock {
            var typename_: String? = null
            var videos: Videos? = null
            // selectName matches keys by name, so JSON field order does not matter. Keys not in
            // RESPONSE_NAMES are skipped, and the loop ends when the object has no more fields.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> videos = VideoCategoryAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CarouselVideosBlock(
          typename = typename_!!,
          videos = videos
        )
        }
    }
}
