/*
 * Reads the fields of a text content object into PostTextContent: the required __typename and an
 * optional text object decoded by TextBodyAdapter. readFields opens no object, so the caller must
 * already be inside it.
 */
package app.graphql.adapter

import api.model.PostTextContent
import api.model.TextValue
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "text")

    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostTextContent {
        var __typename: String? = null
        var TextBody: TextValue? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested text object is read unbuffered and may be JSON null, which leaves
                // text null.
                1 -> TextBody = TextBodyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename!! throws a NullPointerException when the object had no __typename key.
        return PostTextContent(
            typename = __typename!!,
            text = TextBody,
        )
    }
}
