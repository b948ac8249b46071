package app.graphql.adapter

import api.model.Button2
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object TitleLinkAdapter : Resolver {
  val responseNames = EmptyNames.of()

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var title: String? = null
    var slug: String? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          title = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        1 -> {
          slug = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Button2(
        title = title,
        slug = slug
    )
  }
}
