package app.graphql.adapter

import api.model.Carousel2
import api.model.CarouselVideoLinks
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object TitledItemsAdapter : Resolver {
  val responseNames = EmptyNames.of()

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var title: String? = null
    var carousel: List<Carousel2?>? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          title = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        1 -> {
          carousel = CarouselItemAdapter.obj(true).nullable().list().nullable()
              .resolve(reader, customScalarAdapters) as List<Carousel2?>?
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
