/*
 * Reads an object holding a single optional body list into Content, decoding each element with
 * BodyTextWrapperAdapter.
 */
package app.graphql.adapter

import api.model.Body2
import api.model.Content
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BodyAdapter : ResponseAdapter<Content> {
    public val RESPONSE_NAMES: List<String> = listOf("body")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
        var body: List<Body2?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element so BodyTextWrapperAdapter can rewind after
                // finding __typename. The list and each entry in it may be null, so [null] gives a
                // one-element list holding null.
                0 -> body = BodyTextWrapperAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Content(
            body = body,
        )
    }
}
