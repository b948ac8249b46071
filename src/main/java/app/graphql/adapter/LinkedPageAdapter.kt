package app.graphql.adapter

import api.model.Content
import api.model.Item1
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object LinkedPageAdapter : Resolver {
  val responseNames = EmptyNames.of()

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var title: String? = null
    var body: Content? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          title = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        1 -> {
          body = BodyAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as Content?
        }

        else -> break
      }
    }
    return Item1(
        title = title,
        body = body
    )
  }
}
