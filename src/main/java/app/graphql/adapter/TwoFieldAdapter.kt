package app.graphql.adapter

import api.model.TitleUrlNode2
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object TwoFieldAdapter : Resolver {
  private val RESPONSE_NAMES = EmptyNames.names()

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TitleUrlNode2 {
    var title: String? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

        1 -> url = AdapterCatalog.nullableString.resolve(reader, customScalarAdapters)

        else -> break
      }
    }

    return TitleUrlNode2(title = title, url = url)
  }
}
