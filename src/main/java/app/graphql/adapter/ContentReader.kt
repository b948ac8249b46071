package app.graphql.adapter

import api.model.OnBodyBodyText
import api.model.Text
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

abstract class ContentReader : Resolver {

  companion object {
    val responseNames = EmptyNames.of()

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBodyBodyText {
      var typename: String? = null
      var text: Text? = null
      while (true) {
        val index =
        reader.selectName(responseNames)
        when (index) {
          0 -> {
            typename = Adapters.NonNullStringAdapter.resolve(reader, customScalarAdapters) as String?
          }

          1 -> {
            text = TextAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as Text?
          }

          else -> break
        }
      }
      return OnBodyBodyText(
          typename = typename!!,
          text = text
      )
    }
  }
}
