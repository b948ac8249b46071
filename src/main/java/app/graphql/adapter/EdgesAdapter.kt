/*
 * Reads a thumbnail connection object whose only field is edges, decoding each edge with
 * NodeAdapter into a list of Edge7.
 */
package app.graphql.adapter

import api.model.ThumbnailConnection
import api.model.Edge7
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EdgesAdapter : ResponseAdapter<ThumbnailConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailConnection {
        var edges: List<Edge7?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements are read straight from the stream without buffering. An absent or null
                // edges field leaves the list null rather than empty, and null entries stay in
                // place.
                0 -> edges = NodeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ThumbnailConnection(
            edges = edges,
        )
    }
}
