/*
 * Reads a recipes connection object holding an edges array into RecipesConnection, decoding each
 * edge with NodeListAdapter.
 */
package app.graphql.adapter

import api.model.Edge4
import api.model.RecipesConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EdgesListAdapter : ResponseAdapter<RecipesConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipesConnection {
        var edges: List<Edge4?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Edges are parsed unbuffered. A missing edges key and an edges value of null both
                // give null, while [] gives an empty list.
                0 -> edges = NodeListAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecipesConnection(
            edges = edges,
        )
    }
}
