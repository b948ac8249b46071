/*
 * Reads the all_video object into AllVideo: a total count and a list of items decoded by
 * LinkedTextAdapter.
 */
package app.graphql.adapter

import api.model.AllVideo
import api.model.Item2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CountPageAdapter : ResponseAdapter<AllVideo> {
    public val RESPONSE_NAMES: List<String> = listOf("total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllVideo {
        // The JSON key "total" is read into count and becomes total. A JSON null or absent total
        // gives null, not zero.
        var count: Int? = null
        var items: List<Item2?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Items are read unbuffered. The whole list may be null, and so may each entry:
                // [null, {...}] keeps two entries, the first of them null.
                1 -> items = LinkedTextAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AllVideo(
            total = count,
            items = items,
        )
    }
}
