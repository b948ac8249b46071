package app.graphql.adapter

import api.model.BodyCarouselListings
import api.model.CarouselVideoLinksBlock
import api.model.OnBodyBodyListings
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object BodyAdapter2 : Resolver {
  val responseNames = ResponseNames.of("__typename")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var onBodyCarouselVideoLinks: CarouselVideoLinksBlock? = null
    var onBodyListings: OnBodyBodyListings? = null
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
    onBodyCarouselVideoLinks = if (TypeConditions.matches(
        TypeConditions.typeConditionOf("BodyBodyCarouselVideoLinks"),
        scalarContext.variables(), typename, scalarContext
        )
    ) {
      reader.rewind()
      CategoryCardAdapter.readCategoryCard(reader, customScalarAdapters)
    } else null
    if (TypeConditions.matches(
        TypeConditions.typeConditionOf("BodyBodyListings"),
        scalarContext.variables(), typename, scalarContext
        )
    ) {
      reader.rewind()
      onBodyListings = CategoryUrlAdapter.readCategoryUrl(reader, customScalarAdapters)
    }
    return BodyCarouselListings(
        typename = typename,
        onBodyCarouselVideoLinks = onBodyCarouselVideoLinks,
        onBodyListings = onBodyListings
    )
  }
}
