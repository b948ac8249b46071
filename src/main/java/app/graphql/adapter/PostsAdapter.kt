/*
 * Reads an item object into Item4 using only its "posts" array, where each element object is
 * parsed by ListingPageAdapter. A missing array leaves results null, and a repeated key keeps the
 * last value.
 */
package app.graphql.adapter

import api.model.Item4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object PostsAdapter : ResponseAdapter<Item4> {
    val RESPONSE_NAMES: List<String> = listOf("posts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item4 {
        var results: List<Any?>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            results = ObjectAdapter(ListingPageAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return Item4(results)
    }
}
