/*
 * Reads a text object with a single optional text string into TextValue.
 */
package app.graphql.adapter

import api.model.TextValue
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object TextBodyAdapter : ResponseAdapter<TextValue> {
    public val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextValue {
        var text: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and an absent text key both give text null.
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextValue(
            text = text,
        )
    }
}
