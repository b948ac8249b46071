/*
 * Reads a carousel video links block into CarouselVideoLinks, which has a title string and a
 * carousel list. CarouselItemAdapter decodes each item of that list.
 */
package app.graphql.adapter

import api.model.Carousel2
import api.model.CarouselVideoLinks
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitledItemsAdapter : ResponseAdapter<CarouselVideoLinks> {
  val responseNames = listOf("title", "carousel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CarouselVideoLinks {
    var title: String? = null
    var carousel: List<Carousel2?>? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        1 -> {
          // obj(true) buffers each carousel item, which CarouselItemAdapter needs because it
          // rewinds the item once for each type condition that matches. Both the list and its
          // items may be JSON null.
          carousel = CarouselItemAdapter.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters) as List<Carousel2?>?
        }

        else -> break
      }
    }
    return CarouselVideoLinks(
        title = title,
        carousel = carousel
    )
  }
}
