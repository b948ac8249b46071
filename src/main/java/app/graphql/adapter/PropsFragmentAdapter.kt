package app.graphql.adapter

import api.model.Node
import api.model.OnProps
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object PropsFragmentAdapter : Resolver {
  val responseNames = ResponseNames.of("__typename")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var onProps: OnProps? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = Adapters.NonNullStringAdapter.resolve(reader,
            customScalarAdapters) as String?
        else -> break
      }
    }
    checkNotNull(typename) { "__typename was not found" }
    val typeCondition = TypeConditions.typeConditionOf("Props")
    val scalarContext = customScalarAdapters.scalarContext
    if (TypeConditions.matches(typeCondition, scalarContext.variables(), typename, scalarContext)) {
      // The fragment is read again from the start of the object
      reader.rewind()
      onProps = BlockReader.read(reader, customScalarAdapters)
    }
    return Node(
        typename = typename,
        onProps = onProps
    )
  }
}
