/*
 * Reads a thumbnail connection object for OnCreator; its only field, edges, is an array of UrlEdge
 * items decoded by ListingNodeAdapter.
 */
package app.graphql.adapter

import api.model.UrlEdge
import api.model.ThumbnailConnection1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreatorEdgesAdapter : ResponseAdapter<ThumbnailConnection1> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailConnection1 {
        var edges: List<UrlEdge?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the array and each item may be null: "edges": [ {...}, null ] gives a
                // two-item list with a null second entry, while "edges": null gives null.
                0 -> edges = ListingNodeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ThumbnailConnection1(
      edges = edges
    )
    }
}
