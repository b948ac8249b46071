/*
 * Maps the fields of an Author object into an AuthorFragment. AuthorTypeAdapter calls readFields
 * after rewinding, once the typename is known to be Author. All three fields are optional and stay
 * null when absent or JSON null.
 */
package app.graphql.adapter

import api.model.AuthorFragment
import api.model.ImageConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AuthorFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = listOf("title", "designation", "imageConnection")

    /**
     * The locals are named differently from the JSON keys. "title" is read into name and
     * "designation" into quote_title, and these become title and designation on the result, so
     * {"title":"A"} yields title "A" and designation null.
     */
    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorFragment {
        var name: String? = null
        var quote_title: String? = null
        var image_connection: ImageConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> quote_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The image connection is a nested object, read unbuffered, and may be null.
                2 -> image_connection = ImageConnectionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AuthorFragment(
            title = name,
            designation = quote_title,
            imageConnection = image_connection,
        )
    }
}
