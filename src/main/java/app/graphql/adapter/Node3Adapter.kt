/*
 * Reads a Node3 from an object with title and url, both nullable strings; the keys may come in
 * either order and an absent one stays null.
 */
package app.graphql.adapter

import api.model.Node3
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object Node3Adapter : ResponseAdapter<Node3> {
  public val RESPONSE_NAMES: List<String> = listOf("title", "url")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node3 {
    var title: String? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // Title comes first, then url; both are Strings, so the compiler would not catch the two
    // arguments being exchanged.
    return Node3(
      title,
      url
    )
  }
}
