/*
 * Reads a listings connection object whose one field, edges, is a nullable array of nullable
 * CategoryEdge items, each decoded by ProfileNodeAdapter.
 */
package app.graphql.adapter

import api.model.ListingsConnection
import api.model.CategoryEdge
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EdgesListAdapter2 : ResponseAdapter<ListingsConnection> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingsConnection {
        var edges: List<CategoryEdge?>? = null
        // Any key other than edges is skipped. If edges never appears, the result carries null
        // rather than an empty list.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> edges = ProfileNodeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListingsConnection(
      edges = edges
    )
    }
}
