/*
 * Reads a Node1 from an object with url and title, both nullable strings; the keys may come in
 * either order and an absent one stays null.
 */
package app.graphql.adapter

import api.model.Node1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object Node1Adapter : ResponseAdapter<Node1> {
  public val RESPONSE_NAMES: List<String> = listOf("url", "title")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node1 {
    var url: String? = null
    var title: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // Node1 takes url first and title second, matching the local variable order; both are Strings,
    // so a swap would compile unnoticed.
    return Node1(
      url,
      title
    )
  }
}
