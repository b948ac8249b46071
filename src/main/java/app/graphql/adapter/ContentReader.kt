/*
 * Reads a text body block into OnBodyBodyText, which has a required __typename and an optional
 * nested text object that TextAdapter decodes. The companion read function does all the work; the
 * class itself declares nothing more.
 */
package app.graphql.adapter

import api.model.OnBodyBodyText
import api.model.Text
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class ContentReader : ResponseAdapter<OnBodyBodyText> {

  companion object {
    val responseNames = listOf("__typename", "text")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBodyBodyText {
      var typename: String? = null
      var text: Text? = null
      while (true) {
        val index =
        reader.selectName(responseNames)
        when (index) {
          0 -> {
            typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
          }

          1 -> {
            text = TextAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as Text?
          }

          else -> break
        }
      }
      // typename!! throws NullPointerException when the object had no __typename field, while a
      // missing text field is simply left null.
      return OnBodyBodyText(
          typename = typename!!,
          text = text
      )
    }
  }
}
