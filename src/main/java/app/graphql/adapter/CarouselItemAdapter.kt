package app.graphql.adapter

import api.model.Carousel2
import api.model.CarouselSlideBlock
import api.model.CarouselVideosBlock
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object CarouselItemAdapter : Resolver {
  val responseNames = ResponseNames.of("__typename")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var onBodyCarouselVideoLinksBlockCarouselVideos: CarouselVideosBlock? = null
    var onBodyCarouselVideoLinksBlockCarouselSlide: CarouselSlideBlock? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = Adapters.NonNullStringAdapter.resolve(reader,
            customScalarAdapters) as String?
        else -> break
      }
    }
    checkNotNull(typename) { "__typename was not found" }
    val scalarContext = customScalarAdapters.scalarContext
    // Each matching fragment is read again from the start of the object
    onBodyCarouselVideoLinksBlockCarouselVideos = if (TypeConditions.matches(
        TypeConditions.typeConditionOf("BodyBodyCarouselVideoLinksBlockCarouselVideos"),
        scalarContext.variables(), typename, scalarContext
        )
    ) {
      reader.rewind()
      CategoryRefAdapter.readCategoryRef(reader, customScalarAdapters)
    } else null
    if (TypeConditions.matches(
        TypeConditions.typeConditionOf("BodyBodyCarouselVideoLinksBlockCarouselSlide"),
        scalarContext.variables(), typename, scalarContext
        )
    ) {
      reader.rewind()
      onBodyCarouselVideoLinksBlockCarouselSlide = CategoryLinkAdapter.readCategoryLink(reader, customScalarAdapters)
    }
    return Carousel2(
        typename = typename,
        onBodyCarouselVideoLinksBlockCarouselVideos = onBodyCarouselVideoLinksBlockCarouselVideos,
        onBodyCarouselVideoLinksBlockCarouselSlide = onBodyCarouselVideoLinksBlockCarouselSlide
    )
  }
}
