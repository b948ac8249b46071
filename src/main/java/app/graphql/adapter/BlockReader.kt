/*
 * Reads one JSON object into an OnProps that holds an optional title string and an optional image
 * connection, which EdgeListAdapter parses. PropsFragmentAdapter calls read after it has rewound
 * the reader to the start of a node whose __typename matched Props.
 */
package app.graphql.adapter

import api.model.ImageConnection3
import api.model.OnProps
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class BlockReader : ResponseAdapter<OnProps> {

  companion object {
    /**
     * Each name's position in this list is the index that selectName returns and that the when
     * branches test.
     */
    val responseNames = listOf("title", "imageConnection")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnProps {
      var title: String? = null
      var content: ImageConnection3? = null
      while (true) {
        val index =
        reader.selectName(responseNames)
        when (index) {
          0 -> {
            title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
          }

          1 -> {
            content = EdgeListAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as ImageConnection3?
          }

          else -> break
        }
      }
      // A field that is absent or JSON null stays null in the result.
      return OnProps(
          title = title,
          imageConnection = content
      )
    }
  }
}
