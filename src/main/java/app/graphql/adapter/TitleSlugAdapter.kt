package app.graphql.adapter

import api.model.Button1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

/**
 * Parses the same href and title pair as TitleLinkAdapter but returns a Button1.
 */
object TitleSlugAdapter : ResponseAdapter<Button1> {
  val responseNames = listOf("href", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Button1 {
    var title: String? = null
    var slug: String? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          // Index 0 is href, so the local title receives the href string and slug receives the
          // title string. The Button1 constructor puts them back under href and title.
          title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        1 -> {
          slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Button1(
        href = title,
        title = slug
    )
  }
}
