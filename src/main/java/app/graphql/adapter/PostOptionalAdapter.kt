/*
 * Decodes a node whose fields depend on its runtime type. It first reads "__typename"; when that
 * name matches the "Post" type condition, it rewinds the reader and lets ItemFieldsAdapter2 parse
 * the whole node as PostDetails. The result always carries the type name and holds onPost only for
 * matching nodes.
 */
package app.graphql.adapter

import api.model.NodeWithPost
import api.model.PostDetails
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

internal object PostOptionalAdapter : ResponseAdapter<NodeWithPost> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeWithPost {
    var __typename: String? = null
    var onPost: PostDetails? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // A node without "__typename" fails here with IllegalStateException rather than returning a
    // partial object.
    check(__typename != null) {
        "__typename was not found"
    }
    if (possibleTypes("Post").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding returns to the start of the buffered node, so the fragment sees every field,
      // including those skipped while looking for __typename.
      reader.rewind()
      onPost = ItemFieldsAdapter2.readFragment(reader, customScalarAdapters)
    }
    return NodeWithPost(
      typename = __typename,
      onPost = onPost
    )
  }
}
