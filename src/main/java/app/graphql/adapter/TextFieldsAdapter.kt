/*
 * Reads a text block object with text and title strings into TextBlock.
 */
package app.graphql.adapter

import api.model.TextBlock
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object TextFieldsAdapter : ResponseAdapter<TextBlock> {
    public val RESPONSE_NAMES: List<String> = listOf("text", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBlock {
        var text: String? = null
        // The "title" key is read into the local caption and passed on as title, so
        // {"text":"x","title":"y"} yields text "x" and title "y".
        var caption: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextBlock(
            text = text,
            title = caption,
        )
    }
}
