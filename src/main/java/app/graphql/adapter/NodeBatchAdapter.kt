package app.graphql.adapter

import api.model.Edge6
import api.model.PostNode
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.nullable

object NodeBatchAdapter : ResponseAdapter<Edge6> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge6 {
    var postNode: PostNode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> postNode = ValueHolder(PostTypeAdapter, true).nullable().fromJson(reader,
            customScalarAdapters) as PostNode?
        else -> break
      }
    }

    return Edge6(
      node = postNode
    )
  }
}
