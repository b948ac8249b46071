/*
 * Reads a node that has url and title strings into Node12.
 */
package app.graphql.adapter

import api.model.Node12
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

object KeyValueAdapter : ResponseAdapter<Node12> {
  val responseNames = listOf("url", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node12 {
    var key: String? = null
    var value: String? = null
    while (true) {
      // The two fields may come in either order or not at all; any field that is not seen stays
      // null.
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          // The local key holds the url value and value holds the title value. They are passed to
          // Node12 as url and title.
          key = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        1 -> {
          value = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Node12(
        url = key,
        title = value
    )
  }
}
