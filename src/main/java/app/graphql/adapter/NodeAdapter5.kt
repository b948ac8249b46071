package app.graphql.adapter

import api.model.Edge13
import api.model.Node1
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.nullable

object NodeAdapter5 : ResponseAdapter<Edge13> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge13 {
    var node1: Node1? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node1 = ValueHolder(Node1Adapter, false).nullable().fromJson(reader,
            customScalarAdapters) as Node1?
        else -> break
      }
    }

    return Edge13(
      node = node1
    )
  }
}
