/*
 * Decodes one carousel item whose contents depend on its __typename. After finding __typename, it
 * checks two type conditions. For each condition that holds, it rewinds the reader and lets a
 * fragment reader parse the whole object again. Rewinding needs a buffered reader, which
 * TitledItemsAdapter supplies through obj(true). The result carries the typename plus a videos
 * part and a slide part, and each part stays null unless its condition matched.
 */
package app.graphql.adapter

import api.model.Carousel2
import api.model.CarouselSlideBlock
import api.model.CarouselVideosBlock
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object CarouselItemAdapter : ResponseAdapter<Carousel2> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Carousel2 {
    var onBodyCarouselVideoLinksBlockCarouselVideos: CarouselVideosBlock? = null
    var onBodyCarouselVideoLinksBlockCarouselSlide: CarouselSlideBlock? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader,
            customScalarAdapters) as String?
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException and aborts this item.
    checkNotNull(typename) { "__typename was not found" }
    val scalarContext = customScalarAdapters.adapterContext
    // Each matching fragment is read again from the start of the object
    onBodyCarouselVideoLinksBlockCarouselVideos = if (possibleTypes("BodyBodyCarouselVideoLinksBlockCarouselVideos").evaluate(scalarContext.variables(), typename, scalarContext, null)
    ) {
      reader.rewind()
      CategoryRefAdapter.readCategoryRef(reader, customScalarAdapters)
    } else null
    // This is evaluated separately from the videos condition, so both parts, one part or neither
    // part may end up set.
    if (possibleTypes("BodyBodyCarouselVideoLinksBlockCarouselSlide").evaluate(scalarContext.variables(), typename, scalarContext, null)
    ) {
      reader.rewind()
      onBodyCarouselVideoLinksBlockCarouselSlide = CategoryLinkAdapter.readCategoryLink(reader, customScalarAdapters)
    }
    return Carousel2(
        typename = typename,
        videos = onBodyCarouselVideoLinksBlockCarouselVideos,
        slide = onBodyCarouselVideoLinksBlockCarouselSlide
    )
  }
}
