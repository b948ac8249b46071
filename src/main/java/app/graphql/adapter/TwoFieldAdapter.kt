/*
 * Reads "title" and "url" strings into TitleUrlNode2 using named arguments. Either value is null
 * when its key is missing or JSON null, and keys that are not listed are skipped.
 */
package app.graphql.adapter

import api.model.TitleUrlNode2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

internal object TwoFieldAdapter : ResponseAdapter<TitleUrlNode2> {
  private val RESPONSE_NAMES = listOf("title", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleUrlNode2 {
    var title: String? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is "title" here, the reverse of the order in NamedTextAdapter.
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return TitleUrlNode2(title = title, url = url)
  }
}
