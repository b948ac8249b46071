package app.graphql.adapter

import api.model.ImageConnection3
import api.model.OnProps
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

abstract class BlockReader : Resolver {

  companion object {
    val responseNames = EmptyNames.of()

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnProps {
      var title: String? = null
      var content: ImageConnection3? = null
      while (true) {
        val index =
        reader.selectName(responseNames)
        when (index) {
          0 -> {
            title = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
          }

          1 -> {
            content = EdgeListAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as ImageConnection3?
          }

          else -> break
        }
      }
      return OnProps(
          title = title,
          content = content
      )
    }
  }
}
