/*
 * Decodes a text object with "text" and "title" strings into Text2. BodyParser uses it for the
 * "text" field of a body-text fragment.
 */
package app.graphql.adapter

import api.model.Text2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

object NamePairAdapter2 : ResponseAdapter<Text2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Text2 {
        var type: String? = null
        var content: String? = null
        while (true) {
            when (reader.selectName(NamePairAdapter2.fieldNames)) {
                // The local type carries "text" into Text2.text, and content carries "title" into
                // Text2.title. Each is null when absent.
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> content = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> return Text2(text = type, title = content)
            }
        }
    }
    val fieldNames: List<String> = listOf("text", "title")
}
