package app.graphql.adapter

import api.model.Edge2
import api.model.Node
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object WrapperNodeAdapter : Resolver {
  val responseNames = ResponseNames.of("node")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var node: Node? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> node = PropsFragmentAdapter.obj(true).nullable().resolve(reader, customScalarAdapters) as Node?
        else -> break
      }
    }
    return Edge2(
        node = node
    )
  }
}
