/*
 * Reads a text object with a single nullable text string into Text. ContentReader uses it for its
 * text field.
 */
package app.graphql.adapter

import api.model.Text
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

object TextAdapter : ResponseAdapter<Text> {
  val responseNames = listOf("text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Text {
    var text: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // An absent or JSON null text field yields Text(text = null).
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    return Text(
        text = text
    )
  }
}
