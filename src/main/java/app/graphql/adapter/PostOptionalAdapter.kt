package app.graphql.adapter

import api.model.NodeWithPost
import api.model.PostDetails
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import app.model.TypeConditions
import json.writer.JsonReader2

internal object PostOptionalAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("__typename")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): NodeWithPost {
    var __typename: String? = null
    var onPost: PostDetails? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = AdapterCatalog.string.resolve(reader, customScalarAdapters)
    }
    check(__typename != null) {
        "__typename was not found"
    }
    if (TypeConditions.typeCondition("Post").matches(customScalarAdapters.scalarContext.typename(), __typename, customScalarAdapters.scalarContext)) {
      reader.skipValue()
      onPost = ItemFieldsAdapter2.readFragment(reader, customScalarAdapters)
    }
    return NodeWithPost(
      __typename = __typename,
      onPost = onPost
    )
  }
}
