/*
 * Reads a button object with href and title strings into Button2.
 */
package app.graphql.adapter

import api.model.Button2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

object TitleLinkAdapter : ResponseAdapter<Button2> {
  val responseNames = listOf("href", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Button2 {
    var title: String? = null
    var slug: String? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          // Index 0 is href, so the local title actually holds the href value and slug holds the
          // title value. The constructor call at the end maps them back to href and title.
          title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        1 -> {
          slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Button2(
        href = title,
        title = slug
    )
  }
}
