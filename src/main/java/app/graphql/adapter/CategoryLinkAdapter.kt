/*
 * Reads one already-opened JSON object into a CarouselSlideBlock: __typename is required, and
 * slide, when present and non-null, is decoded by CreatorRefAdapter into a Slide.
 */
package app.graphql.adapter

import api.model.CarouselSlideBlock
import api.model.Slide
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class CategoryLinkAdapter : ResponseAdapter<CarouselSlideBlock> {
    companion object {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "slide")

        fun readCategoryLink(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselSlideBlock {
            var typename_: String? = null
            var title: Slide? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The local named title holds the Slide and is passed on as slide. obj(false)
                    // makes the nested adapter open and close that object itself without buffering
                    // it first.
                    1 -> title = CreatorRefAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CarouselSlideBlock(
          typename = typename_!!,
          slide = title
        )
        }
    }
}
