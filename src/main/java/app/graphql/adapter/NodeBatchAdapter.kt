/*
 * Decodes an edge object into Edge6, reading its "node" field as a PostNode through
 * PostTypeAdapter; a missing or null node leaves node null.
 */
package app.graphql.adapter

import api.model.Edge6
import api.model.PostNode
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeBatchAdapter : ResponseAdapter<Edge6> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge6 {
    var postNode: PostNode? = null
    while(true) {
      // Index 0 stands for "node"; any other result ends the loop, so only the last "node" value
      // read is kept.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The inner object is read buffered, since the second ObjectAdapter argument is true,
        // unlike the unbuffered node adapters.
        0 -> postNode = ObjectAdapter(PostTypeAdapter, true).nullable().fromJson(reader,
            customScalarAdapters) as PostNode?
        else -> break
      }
    }

    return Edge6(
      node = postNode
    )
  }
}
