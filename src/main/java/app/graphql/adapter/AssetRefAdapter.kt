/*
 * Reads the fields of one JSON object into a PostImageContent, taking the required __typename as a
 * string and the optional image through AssetInfoAdapter. readFields has no fromJson of its own
 * and does not open the object, so the caller must already have entered it.
 */
package app.graphql.adapter

import api.model.Image
import api.model.PostImageContent
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AssetRefAdapter {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "image")

    /**
     * Names are read until selectName gives an index other than 0 or 1. An image of JSON null
     * stays null, while a missing __typename fails at the non-null assertion with a
     * NullPointerException.
     */
    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostImageContent {
        var __typename: String? = null
        var Image: Image? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) reads the nested image object straight from the stream, without
                // buffering it for a later rewind.
                1 -> Image = AssetInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostImageContent(
            typename = __typename!!,
            image = Image,
        )
    }
}
