/*
 * Reads an author connection whose "edges" array EdgeAdapter decodes element by element into a
 * nullable list of Edge stored on AuthorConnection.
 */
package app.graphql.adapter

import api.model.AuthorConnection
import api.model.Edge
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object EdgesResponseAdapter : ResponseAdapter<AuthorConnection> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorConnection {
        var edges: List<Edge?>? = null
        while (true) {
            when (reader.selectName(EdgesResponseAdapter.fieldNames)) {
                // Unlike in BodyAdapter4, the false flag means elements are not buffered first, so
                // each one is read in a single pass as it streams.
                0 -> edges = ObjectAdapter(EdgeAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Edge?>?
                else -> return AuthorConnection(edges = edges)
            }
        }
    }
    val fieldNames: List<String> = listOf("edges")
}
