/*
 * Decodes a paged connection into ContentConnection1: "totalCount" is read as a nullable Int and
 * "edges" as a nullable list whose elements PostNodeAdapter parses. The total comes straight from
 * the JSON and is never checked against the list length, so the two can differ.
 */
package app.graphql.adapter

import api.model.ContentConnection1
import api.model.Edge32
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object PagedListAdapter : ResponseAdapter<ContentConnection1> {
    val RESPONSE_NAMES: List<String> = listOf("totalCount", "edges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentConnection1 {
        var total: Int? = null
        var videos: List<Edge32?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is the count and 1 is the edges; -1 at the end of the object falls to
                // else.
                0 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                1 -> videos = ObjectAdapter(PostNodeAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return ContentConnection1(total, videos)
    }
}
