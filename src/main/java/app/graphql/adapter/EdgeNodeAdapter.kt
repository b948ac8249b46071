package app.graphql.adapter

import api.model.Edge42
import api.model.UrlTitleNode
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.nullable

internal object EdgeNodeAdapter : ResponseAdapter<Edge42> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge42 {
    var node: UrlTitleNode? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ValueHolder(TwoFieldNodeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge42(node = node)
  }
}
