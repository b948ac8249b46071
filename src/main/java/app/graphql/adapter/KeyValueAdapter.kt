package app.graphql.adapter

import api.model.Node12
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object KeyValueAdapter : Resolver {
  val responseNames = EmptyNames.of()

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var key: String? = null
    var value: String? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          key = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        1 -> {
          value = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Node12(
        key = key,
        value = value
    )
  }
}
