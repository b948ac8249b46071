/*
 * Reads an item that has a title string and a content object into Item1. BodyAdapter decodes the
 * content object into a Content.
 */
package app.graphql.adapter

import api.model.Content
import api.model.Item1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkedPageAdapter : ResponseAdapter<Item1> {
  val responseNames = listOf("title", "content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item1 {
    var title: String? = null
    var body: Content? = null
    while (true) {
      // Each branch simply reassigns its local, so if a name appears twice, the later value wins.
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        }

        1 -> {
          // The local body becomes the content field of Item1. It stays null when content is
          // absent or JSON null.
          body = BodyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as Content?
        }

        else -> break
      }
    }
    return Item1(
        title = title,
        content = body
    )
  }
}
