/*
 * Reads the video-categories section into AllVideoCategories3 from its "items" array, with each
 * element parsed by PostsAdapter. Both the elements and the array itself may be null.
 */
package app.graphql.adapter

import api.model.AllVideoCategories3
import api.model.Item4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object PostItemsAdapter : ResponseAdapter<AllVideoCategories3> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllVideoCategories3 {
        var items: List<Item4?>? = null

        // Any key other than "items" is skipped by selectName, and the loop ends when it returns
        // -1 at the object's end.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            items = ObjectAdapter(PostsAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return AllVideoCategories3(items)
    }
}
