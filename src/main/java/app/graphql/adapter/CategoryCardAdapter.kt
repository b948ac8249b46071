/*
 * Reads one JSON object into a CarouselVideoLinksBlock, taking __typename as a required string and
 * carousel_video_links as an optional object decoded by TitledItemsAdapter. The caller must
 * already be inside the object, because the loop reads fields but never opens or closes it.
 */
package app.graphql.adapter

import api.model.CarouselVideoLinks
import api.model.CarouselVideoLinksBlock
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class CategoryCardAdapter : ResponseAdapter<CarouselVideoLinksBlock> {
    companion object {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "carousel_video_links")

        fun readCategoryCard(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselVideoLinksBlock {
            var typename_: String? = null
            var title: CarouselVideoLinks? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = TitledItemsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws NullPointerException when no __typename key was seen. A missing or null
            // carousel_video_links just leaves that field null.
            return CarouselVideoLinksBlock(
          typename = typename_!!,
          carouselVideoLinks = title
        )
        }
    }
}
