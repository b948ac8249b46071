/*
 * Decodes a connection whose "edges" array is read element by element with PageNodeAdapter and
 * stored as ThumbnailConnection3.edges.
 */
package app.graphql.adapter

import api.model.ThumbnailConnection3
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object EdgesAdapter5 : ResponseAdapter<ThumbnailConnection3> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailConnection3 {
        // The cast below only checks that the result is a List, so the element type is not checked
        // here.
        var edges: List<*>? = null
        while (true) {
            when (reader.selectName(EdgesAdapter5.fieldNames)) {
                0 -> edges = ObjectAdapter(PageNodeAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<*>?
                else -> return ThumbnailConnection3(edges = edges)
            }
        }
    }
    val fieldNames: List<String> = listOf("edges")
}
