package app.graphql.adapter

import api.model.Text
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object TextAdapter : Resolver {
  val responseNames = ResponseNames.of("text")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var text: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> text = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    return Text(
        text = text
    )
  }
}
