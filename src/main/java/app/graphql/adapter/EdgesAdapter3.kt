/*
 * Turns a thumbnail connection object into ThumbnailEdges by reading its "edges" array, where each
 * element is parsed by NodeDataAdapter and may itself be null.
 */
package app.graphql.adapter

import api.model.Edge3
import api.model.ThumbnailEdges
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object EdgesAdapter3 : ResponseAdapter<ThumbnailEdges> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ThumbnailEdges {
        var edges: List<Edge3?>? = null

        // With one listed name, selectName returns 0 for "edges" and -1 at the end of the object,
        // which stops the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            edges = ObjectAdapter(NodeDataAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return ThumbnailEdges(edges)
    }
}
