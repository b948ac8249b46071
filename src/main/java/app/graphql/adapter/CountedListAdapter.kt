/*
 * Decodes a connection holding "totalCount" and "edges" into ContentConnection, with each edge
 * element parsed by CategoryEdgeAdapter. Both values stay null if their key is missing. The count
 * is taken as sent, not derived from the list size.
 */
package app.graphql.adapter

import api.model.ContentConnection
import api.model.Edge8
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CountedListAdapter : ResponseAdapter<ContentConnection> {
    val RESPONSE_NAMES: List<String> = listOf("totalCount", "edges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentConnection {
        var total: Int? = null
        var categoryList: List<Edge8?>? = null

        while (true) {
            // Index 0 is "totalCount" and 1 is "edges", per RESPONSE_NAMES. The -1 returned when
            // no listed key remains falls to else and ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                1 -> categoryList = ObjectAdapter(CategoryEdgeAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return ContentConnection(total, categoryList)
    }
}
